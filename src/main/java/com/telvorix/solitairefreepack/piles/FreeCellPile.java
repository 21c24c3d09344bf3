/*
 * Single-card cell: checkRules accepts a move only when exactly one card goes onto an empty pile,
 * and it skips the base rule set entirely.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class FreeCellPile extends Pile {

	private static final long serialVersionUID = -2537614459065700670L;

	public FreeCellPile(final CopyOnWriteArrayList<Card> newPile, final int height, final int width,
			final int xSt, final int ySt, final int xSp, final int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
	    setEmptyImage(101);
	}
	
	
	@Override
	public boolean checkRules(final CopyOnWriteArrayList<Card> newPile) {
		if (newPile.size() == 1 && getCardPile().size() == 0) {
			return true;
		} else {
			return false;
		}
	}
}
