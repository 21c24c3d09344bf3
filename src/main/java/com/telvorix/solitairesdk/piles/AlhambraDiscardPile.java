/*
 * Defines a waste-class pile with the same rule set 11 and ace-king wrap that AlgerianPile uses,
 * but every card stays unlocked.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class AlhambraDiscardPile extends Pile {

	private static final long serialVersionUID = 4832273414571912158L;

	public AlhambraDiscardPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setEmptyRuleSet(-1);
		setRuleSet(11);
		setAceKingWrap(true);
		setPileClass(PileClass.WASTE);
		setPileType(PileType.ALHAMBRA_DISCARD);
	}
	
	public AlhambraDiscardPile(AlhambraDiscardPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new AlhambraDiscardPile(this);
	}

	@Override
	public void checkLocks(SolitaireGame game) {
		// Unlocks the whole pile on each check, so its locking never depends on position.
		unlockPile();

	}
}
