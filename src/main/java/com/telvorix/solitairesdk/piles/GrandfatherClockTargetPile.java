/*
 * A foundation pile capped at four cards, with ace-king wrapping and a numbered rule set.
 * checkLocks locks every card and unlocks the top one only when at least two cards are here, so a
 * lone card stays locked.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class GrandfatherClockTargetPile  extends FoundationPile {

	private static final long serialVersionUID = 4321105033372832919L;

	public GrandfatherClockTargetPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setRuleSet(4);
		setAceKingWrap(true);
		setMaxSize(4);
	}
	public GrandfatherClockTargetPile(GrandfatherClockTargetPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new GrandfatherClockTargetPile(this);
	}

	@Override
	public void checkLocks(SolitaireGame game) {
		lockPile();
		if (size() > 1){
			getLastCard().unLockCard();
		}			
	}
}
