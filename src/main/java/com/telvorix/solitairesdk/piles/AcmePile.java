/*
 * Defines a tableau pile with locked card drawing, in which checkLocks locks every card and then
 * frees the top one, so only that card can be moved.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class AcmePile extends Pile {

	private static final long serialVersionUID = -4135174642595738845L;

	public AcmePile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setEmptyRuleSet(-1);
		setEmptyImage(111);
		setRuleSet(7);
		setDrawLockCards(true);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.ACME_PILE);
	}
	
	public AcmePile(AcmePile toCopy) {
		super(toCopy);

	}

	@Override
	public Pile copy() {
		return new AcmePile(this);
	}

	@Override
	public void checkLocks(SolitaireGame game) {
		// The order matters: unlocking first would be undone by lockPile. The call expects at
		// least one card, since getLastCard is read on every call.
		lockPile();
		getLastCard().unLockCard();
	}
}
