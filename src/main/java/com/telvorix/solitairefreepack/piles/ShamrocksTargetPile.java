package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class ShamrocksTargetPile extends TargetPile
{
	private static final long serialVersionUID = 1034666018305466486L;

	public ShamrocksTargetPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp)
	{
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setEmptyImage(103);

	}

	@Override
	public void threadSafeDraw(Canvas canvas, SolitaireBitmapManager bitmapManager)
	{
		if (getCardPile().size() > 0) {
			// The bitmap is looked up by the card's number, and cards below the top one are never
			// drawn.
			canvas.drawBitmap(bitmapManager.get(getCardPile().get(getCardPile().size() - 1).getCardNumber()), getXStart(), getYStart(), null);
		} else {
			canvas.drawBitmap(bitmapManager.get(getEmptyImage()), getXStart(), getYStart(), null);
		}
	}
}
