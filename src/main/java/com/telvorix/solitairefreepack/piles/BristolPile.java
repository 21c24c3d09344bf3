/*
 * Tableau pile with rule set 5, empty rule set 101 and drawn locks. Its lock check locks the pile
 * and frees only the last card, so it needs at least one card when called.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class BristolPile extends Pile {

	private static final long serialVersionUID = -1099397793230049749L;

	public BristolPile(CopyOnWriteArrayList<Card> newPile, int arraySize,
			int cardWidth, int centerX, int topY, int xSpacing, int ySpacing) {
		super(newPile, arraySize, cardWidth, centerX, topY, xSpacing, ySpacing);
		setRuleSet(5);
		setEmptyRuleSet(101);
		setDrawLockCards(true);
	}

	
	@Override
	public void checkLocks() {
		lockPile();
		getLastCard().unLockCard();
	}
	
}
