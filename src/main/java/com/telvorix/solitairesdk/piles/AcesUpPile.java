/*
 * Defines a non-expanding tableau pile with locked card drawing, in which checkLocks leaves only
 * the top card movable.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class AcesUpPile extends Pile {
	private static final long serialVersionUID = 3124331153498083268L;

	public AcesUpPile(CopyOnWriteArrayList<Card> newPile, int ID) {
		super(newPile, ID);
		setEmptyRuleSet(-1);
		setAllowExpand(false);
		setEmptyImage(111);
		setDrawLockCards(true);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.ACES_UP_PILE);
	}

	public AcesUpPile(AcesUpPile toCopy)
	{
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new AcesUpPile(this);
	}
	/**
	 * Only the top card stays movable. An empty pile has no top card to unlock.
	 */
	@Override
	public void checkLocks(SolitaireGame game) {
		// The whole pile is locked first, then only the top card is unlocked. With three cards,
		// indexes 0 and 1 stay locked and index 2 is free.
		lockPile();
		if (size() > 0)
			getLastCard().unLockCard();
	}
}
