/*
 * A non-expandable tableau pile with a numbered rule set, empty rule set -1 and lock-drawing
 * turned on. checkLocks makes the top card the only free card.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class GreatWheelPile extends Pile {

	private static final long serialVersionUID = -4758950068864151591L;

	public GreatWheelPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setEmptyRuleSet(-1);
		setDrawLockCards(true);
		setAllowExpand(false);
		setRuleSet(7);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.GREAT_WHEEL);
	}

	public GreatWheelPile(GreatWheelPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new GreatWheelPile(this);
	}
	
	@Override
	public void checkLocks(SolitaireGame game) {
		// Locking everything first clears unlocks left on earlier top cards, so after each move
		// only the current last card is free.
		lockPile();
		getLastCard().unLockCard();
	}
}
