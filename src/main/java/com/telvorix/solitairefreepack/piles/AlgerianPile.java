/*
 * Configures a tableau pile with a rule set, no empty-pile rule and ace-king wrapping. On every
 * lock check it locks the pile and unlocks only the last card.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class AlgerianPile extends Pile {

	private static final long serialVersionUID = -8470870729153970640L;

	public AlgerianPile(CopyOnWriteArrayList<Card> newPile,
			int arraySize, int cardWidth, int centerX, int topY, int xSpacing,
			int ySpacing) {
		super(newPile, arraySize, cardWidth, centerX, topY, xSpacing, ySpacing);
		setRuleSet(11);
		setEmptyRuleSet(-1);
		setDrawLockCards(true);
		setAceKingWrap(true);
	}
	
	@Override
	public void checkLocks() {
		lockPile();
		// No size check is made here, so checkLocks needs a non-empty pile or getLastCard has no
		// card to unlock.
		getLastCard().unLockCard();
	}
	

}
