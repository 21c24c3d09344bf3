/*
 * Configures a Bristol tableau pile with rule-set code 5, empty rule-set code 101, draw-locked
 * cards, and locking of every card except the last.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class BristolPile extends Pile {

	public BristolPile(List<Card> cards, Integer pile_id) {
		super(cards, pile_id);
		setRuleSet(5);
		setEmptyRuleSet(101);
		setDrawLockCards(true);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.BRISTOL);
		setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
	}
	
	@Override
	public Pile copy() {
		return new BristolPile(this);
	}

	/**
	 * No fields of its own, so copying is left to Pile.
	 */
	public BristolPile(BristolPile toCopy) {
		super(toCopy);
	}
	
}
