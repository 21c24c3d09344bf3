/*
 * Pile capped at three cards that wraps ace and king in its rule set. checkRules rejects any move
 * that would push it past three cards, for example two cards onto a pile of two, before the base
 * rules run. When the pile is full, checkLocks locks the bottom card and unlocks the other two; at
 * any other size the whole pile is unlocked.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class EagleWingPile extends Pile {

	private static final long serialVersionUID = -3400066289653233792L;

	public EagleWingPile(final CopyOnWriteArrayList<Card> newPile, final int height,
			final int width, final int xSt, final int ySt, final int xSp, final int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
	    setAceKingWrap(true);
	    setRuleSet(7);
	    setEmptyRuleSet(-1);
	    setEmptyImage(101);
	    setDrawLockCards(true);
	}
	
	@Override
	public boolean checkRules(final CopyOnWriteArrayList<Card> newPile) {
		// The pile never holds more than three cards
		if ((size() + newPile.size()) > 3) {
			return false;
		} else {
			return super.checkRules(newPile);
		}
	}
	
	@Override
	public void checkLocks() {
		if (size() == 3) {
			getCardPile().get(0).lockCard();
			getCardPile().get(1).unLockCard();
			getCardPile().get(2).unLockCard();
		}else {
			unlockPile();
		}		
	}
	

}
