/*
 * A pile that takes cards under the inherited Pile rules unless the move started at a waste or
 * target pile, and lets only its top card be picked up.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class WastePile extends Pile {
	private static final long serialVersionUID = -2704173721156971621L;

	public WastePile(CopyOnWriteArrayList<Card> newPile, int height,
			int width, int xSt, int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setRuleSet(-1);
		setEmptyRuleSet(-1);
		setEmptyImage(101);
		setDrawLockCards(true);
	}

	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
		// cards coming from another waste pile or a target pile are refused
		if ((getGameRef().lastPile instanceof WastePile)
				|| (getGameRef().lastPile instanceof TargetPile)) {
			return false;
		} else {
			// Any other source pile defers to the base Pile rules with the same card list.
			return super.checkRules(newPile);
		}
	}
	
	/**
	 * Locking the whole pile first and then unlocking the last card leaves the top card as the
	 * only movable one.
	 */
	@Override
	public void checkLocks() {
		lockPile();
		getLastCard().unLockCard();
	}
}
