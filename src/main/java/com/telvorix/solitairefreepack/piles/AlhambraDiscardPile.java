/*
 * Configures a discard pile that only sets rule set 11 and calls unlockPile on every lock check,
 * so it applies no top-card-only locking.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class AlhambraDiscardPile extends Pile {

	private static final long serialVersionUID = 4832273414571912158L;

	public AlhambraDiscardPile(CopyOnWriteArrayList<Card> newPile,
			int arraySize, int cardWidth, int centerX, int topY, int xSpacing,
			int ySpacing) {
		super(newPile, arraySize, cardWidth, centerX, topY, xSpacing, ySpacing);
		setRuleSet(11);
	}
	
	@Override
	public void checkLocks() {
		unlockPile();
	}
	
}
