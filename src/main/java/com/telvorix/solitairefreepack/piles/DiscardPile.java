/*
 * Target pile that draws a single image at its start position. That image is the top card's face,
 * bitmap 100 in its place when showTopCard is false, or the empty image when the pile holds no
 * cards. checkLocks locks the whole pile, so cards put here can't be taken back out.
 */
package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class DiscardPile extends TargetPile {


	private static final long serialVersionUID = -7800609164695851320L;
	private boolean showTopCard;
	public DiscardPile (final CopyOnWriteArrayList<Card> newPile, final int height, final int width,
			final int xSt, final int ySt, final int xSp, final int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
	    setTargetPileRuleSet(0);
	    setShowTopCard(true);
	    setEmptyImage(101);
	}
	
	@Override
	public void threadSafeDraw(final Canvas canvas, final SolitaireBitmapManager bitmapManager) {
		if (getCardPile().size() > 0) {
				if (isShowTopCard()) {
					canvas.drawBitmap(bitmapManager.get(getCardPile().get(getCardPile().size()-1).getCardNumber()), 
							getXStart(), getYStart(), null);
				} else {
					canvas.drawBitmap(bitmapManager.get(100), 
							getXStart(), getYStart() , null);
				}
		} else if (getEmptyImage() != -1) {
			canvas.drawBitmap(bitmapManager.get(getEmptyImage()), getXStart(), getYStart(), null);
		}
	}
	
	@Override
	public void checkLocks() {
	    lockPile();
	}

	public final void setShowTopCard(boolean showTopCard) {
		this.showTopCard = showTopCard;
	}

	public boolean isShowTopCard() {
		return showTopCard;
	}

}
