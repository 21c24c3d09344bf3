/*
 * Configures a reserve pile that uses rule set 0 both when holding cards and when empty. Its lock
 * check calls unlockPile every time instead of freeing only the top card.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class AlgerianReservePile extends Pile {

	private static final long serialVersionUID = 1242227403085223798L;

	public AlgerianReservePile(CopyOnWriteArrayList<Card> newPile,
			int arraySize, int cardWidth, int centerX, int topY, int xSpacing,
			int ySpacing) {
		super(newPile, arraySize, cardWidth, centerX, topY, xSpacing, ySpacing);
		setRuleSet(0);
		setEmptyRuleSet(0);
		setDrawLockCards(true);
	}
	
	@Override
	public void checkLocks() {
		unlockPile();
	}
	
}
