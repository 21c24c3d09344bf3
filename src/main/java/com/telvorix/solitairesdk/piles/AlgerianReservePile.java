/*
 * Defines a reserve-class pile with rule set 0 and empty rule set 0, in which only the last card
 * stays movable through lockAllButLastCard.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class AlgerianReservePile extends Pile {

	private static final long serialVersionUID = 1242227403085223798L;

	public AlgerianReservePile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setRuleSet(0);
		setEmptyRuleSet(0);
		setDrawLockCards(true);
		setPileClass(PileClass.RESERVE);
		setPileType(PileType.ALGERIAN_RESERVE);
	}

	public AlgerianReservePile(AlgerianReservePile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new AlgerianReservePile(this);
	}

	@Override
	public void checkLocks(SolitaireGame game) {
		// Delegates the locking to Pile in a single call, instead of locking the pile and then
		// unlocking the top card.
		lockAllButLastCard();
	}
}
