/*
 * Defines a tableau pile that cannot expand and whose cards are always all unlocked, because
 * checkLocks unlocks the whole pile on every call.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class AcesAndKingsPile extends Pile {

	private static final long serialVersionUID = -5496574552328515459L;

	public AcesAndKingsPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setRuleSet(0);
		setEmptyRuleSet(-1);
		setAllowExpand(false);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.ACES_KINGS_PILE);
	}
	
	@Override
	public void checkLocks(SolitaireGame game)
	{
		// Nothing is locked here, so any card in the pile stays available whatever its position.
		unlockPile();
	}
	public AcesAndKingsPile(AcesAndKingsPile toCopy)
	{
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new AcesAndKingsPile(this);
	}
	
}
