/*
 * Defines a tableau pile that uses rule set 0 for both its cards and its empty state, and leaves
 * every card unlocked on each lock check.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class BabettePile extends Pile {

	private static final long serialVersionUID = -2071180977459502528L;

	public BabettePile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setEmptyRuleSet(0);
		setRuleSet(0);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.BABETTE);
	}

	public BabettePile(BabettePile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new BabettePile(this);
	}

	@Override
	public void checkLocks(SolitaireGame game) {
		// Unlocking the whole pile lets any card be chosen, not just the top one.
		unlockPile();

	}
}
