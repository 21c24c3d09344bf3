/*
 * Defines a non-expanding tableau pile with locked card drawing and empty rule set 0, in which
 * only the top card is left unlocked.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class BuffaloBillPile extends Pile {

	private static final long serialVersionUID = 1302786829530777823L;

	public BuffaloBillPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setDrawLockCards(true);
		setEmptyRuleSet(0);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.BUFFALO_BILL);
		setAllowExpand(false);

	}

	public BuffaloBillPile(BuffaloBillPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new BuffaloBillPile(this);
	}

	@Override
	public void checkLocks(SolitaireGame game) {
		// Locks every card, then frees the last one; getLastCard is read on every call, so this
		// expects a non-empty pile.
		lockPile();
		getLastCard().unLockCard();
	}
}
