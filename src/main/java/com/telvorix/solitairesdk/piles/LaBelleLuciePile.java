/*
 * A tableau pile with a numbered rule set, empty rule set 0 and lock-drawing turned on.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class LaBelleLuciePile extends Pile {

	private static final long serialVersionUID = -1668790186052867873L;

	public LaBelleLuciePile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setDrawLockCards(true); 
		setEmptyRuleSet(0);
		setRuleSet(7);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.LA_BELLE_LUCIE);
		
	}
	
	public LaBelleLuciePile(LaBelleLuciePile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new LaBelleLuciePile(this);
	}
	@Override
	public void checkLocks(SolitaireGame game) {
		// All cards are locked and then, if any remain, the last one is unlocked, so the top card
		// is the only one that can move. An empty pile is only locked.
		lockPile();
		if (size() > 0)
			getLastCard().unLockCard();
	}
}
