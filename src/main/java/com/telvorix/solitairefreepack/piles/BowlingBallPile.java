/*
 * Pile that keeps all its cards locked and accepts any non-empty drop while it holds at most two
 * cards.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class BowlingBallPile extends Pile {

	private static final long serialVersionUID = -1193499536866107611L;

	public BowlingBallPile(CopyOnWriteArrayList<Card> newPile,
			int arraySize, int cardWidth, int centerX, int topY, int xSpacing,
			int ySpacing) {
		super(newPile, arraySize, cardWidth, centerX, topY, xSpacing, ySpacing);
		setRuleSet(-1);
		setEmptyRuleSet(-1);
		setEmptyImage(101);
		setDrawLockCards(true);
	}
	
	@Override
	public void checkLocks() {
		lockPile();
	}

	
	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
		if (newPile.size() > 0) {
			// The size is checked before the drop: with two cards a single-card drop is accepted
			// and the pile grows to three; with three cards any drop is refused.
			return (this.size() <= 2);
		}
		return false;
	}

	
}
