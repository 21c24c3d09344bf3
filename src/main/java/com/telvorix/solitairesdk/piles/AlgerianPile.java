/*
 * Defines a tableau pile using rule set 11 with ace-king wrapping and locked card drawing;
 * checkLocks leaves only the top card unlocked.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class AlgerianPile extends Pile {

	private static final long serialVersionUID = -8470870729153970640L;

	public AlgerianPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setRuleSet(11);
		setEmptyRuleSet(-1);
		setDrawLockCards(true);
		// With wrap enabled, the rule set may treat ace and king as adjacent ranks.
		setAceKingWrap(true);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.ALGERIAN_PILE);
	}

	public AlgerianPile(AlgerianPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new AlgerianPile(this);
	}

	@Override
	public void checkLocks(SolitaireGame game) {
		// Locks every card, then unlocks the last one; this runs on every lock check, so earlier
		// unlocks do not carry over.
		lockPile();
		getLastCard().unLockCard();
	}
}
