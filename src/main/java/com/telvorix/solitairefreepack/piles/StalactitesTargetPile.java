package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Target pile for Stalactites, draws its base rank beside the pile
 *
 */
public class StalactitesTargetPile extends TargetPile {

	private static final long serialVersionUID = -4961553408266494740L;

	/**
	 * 
	 * @param newPile
	 * @param height
	 * @param width
	 * @param st
	 * @param st2
	 * @param sp
	 * @param sp2
	 */
	public StalactitesTargetPile(CopyOnWriteArrayList<Card> newPile,
			int height, int width, int st, int st2, int sp, int sp2) {
		super(newPile, height, width, st, st2, sp, sp2);
		setTargetPileRuleSet(4);
		setAceKingWrap(true);
		// With ranks wrapping, 13 cards is one full cycle starting from the base rank.
		setMaxSize(13);
		setEmptyImage(101);
		setRuleSet(10);
		setUniqueSuit(false);
		// The base rank is taken only when exactly one card is given. Otherwise it keeps whatever
		// TargetPile set.
		if (newPile != null && newPile.size() == 1) {
			setBaseTargetRank(newPile.get(0).getCardRank());
		}
	}
	
	@Override
	public void threadSafeDraw(Canvas canvas, SolitaireBitmapManager bitmapManager) {
		super.threadSafeDraw(canvas, bitmapManager);
		// The label is right-aligned five scaled units left of the pile and centred on its start
		// row.
		canvas.drawText(Card.rankToString(getBaseTargetRank()),
				getXStart() - (getTextPaint().measureText(String.valueOf(Card.rankToString(getBaseTargetRank())))) - (5 * getXScale()),
				centerY(getYStart()), getTextPaint());
	}

}
