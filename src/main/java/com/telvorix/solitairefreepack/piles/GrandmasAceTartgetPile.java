/*
 * Target pile that refuses a suit already showing on top of another pile of this class, then falls
 * back to the inherited target rules.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class GrandmasAceTartgetPile extends TargetPile {

	private static final long serialVersionUID = -7111283848521817730L;
	public GrandmasAceTartgetPile(final CopyOnWriteArrayList<Card> newPile, final int height,
			final int width, final int xSt, final int ySt, final int xSp, final int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);	
	}
	
	@Override
	public boolean checkRules(final CopyOnWriteArrayList<Card> newPile) {
		// A suit may be built on only one of these piles
		if (newPile.size() > 0) {
			for (final Pile p : gameRef.pileList) {
				// The pile itself and empty piles are skipped; for example, if another such pile
				// has a heart on top, a heart moved here is refused.
				if (p != this 
						&& p instanceof GrandmasAceTartgetPile
						&& p.size() > 0
						&& p.getLastCard().getCardSuit() == newPile.get(0).getCardSuit()) {
					return false;
				}
			}
		}
		return super.checkRules(newPile);
	}

}
