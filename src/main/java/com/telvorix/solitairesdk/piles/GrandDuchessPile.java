/*
 * A tableau pile that cannot expand and where only the top card is free. checkLocks locks the
 * whole pile and then unlocks the last card.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class GrandDuchessPile extends Pile {
	
	private static final long serialVersionUID = -6294268336137812110L;

	public GrandDuchessPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setEmptyImage(111);
		setEmptyRuleSet(0);
		setDrawLockCards(true); 
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.GRAND_DUCHESS);
		setAllowExpand(false);
	}

	public GrandDuchessPile(GrandDuchessPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new GrandDuchessPile(this);
	}
	
	@Override
	public void checkLocks(SolitaireGame game) {
		// Locking everything first relocks the card that was on top before the move. The size
		// check means an empty pile unlocks nothing instead of asking for a last card that isn't
		// there.
		lockPile();
		if(size() > 0)
			getLastCard().unLockCard();
	}
}
