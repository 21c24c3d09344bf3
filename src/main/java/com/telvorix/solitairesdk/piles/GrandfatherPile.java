/*
 * A tableau pile with ace-king wrapping, a numbered rule set, empty rule set -1 and lock-drawing
 * turned on. checkLocks hands off to lockAllButLastCard, so the last card is the only one left
 * unlocked after each check.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class GrandfatherPile extends Pile {

	private static final long serialVersionUID = 8446449665495580053L;

	public GrandfatherPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setRuleSet(5);
		setDrawLockCards(true); 
		setAceKingWrap(true);
		setEmptyRuleSet(-1);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.GRANDFATHER);
	}

	public GrandfatherPile(GrandfatherPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new GrandfatherPile(this);
	}
	
	@Override
	public void checkLocks(SolitaireGame game) {
		lockAllButLastCard();
	}
}
