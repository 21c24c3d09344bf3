/*
 * Sets up a Bisley tableau pile with fixed rule-set codes, no ace-king wrap, draw-locked cards,
 * and locking of every card except the last.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class BisleyPile extends Pile {
	public BisleyPile(List<Card> cards, Integer pile_id) {
		super(cards, pile_id);
		setDrawLockCards(true);
		setRuleSet(11);
		setEmptyRuleSet(0);
		setAceKingWrap(false);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.BISLEY);
		setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
	}
	
	@Override
	public Pile copy() { return new BisleyPile(this); }
	
	/**
	 * Copy constructor behind copy(); the class adds no fields of its own.
	 */
	public BisleyPile(BisleyPile toCopy) {
		super(toCopy);
	}
}
