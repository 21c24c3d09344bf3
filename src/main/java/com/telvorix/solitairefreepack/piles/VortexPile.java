/*
 * A pile that draws locked cards, never expands and uses rule set 0 both when holding cards and
 * when empty; after each lock check only the top card of a non-empty pile stays unlocked.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class VortexPile extends Pile {

	private static final long serialVersionUID = 2597838489728638970L;

	public VortexPile(CopyOnWriteArrayList<Card> newPile, int height, int width,
			int xStart, int yStart, int xSpace, int ySpace) {
		super(newPile, height, width, xStart, yStart, xSpace, ySpace);
		setDrawLockCards(true);
		setRuleSet(0);
		setEmptyRuleSet(0);
		setAllowExpand(false);
	}

	@Override
	public void checkLocks() {
		if (size() > 0) {
			lockPile();
			getLastCard().unLockCard();
		}
	}
}
