/*
 * Adjusts HarpPile for its own pile type: all-or-one moves, ace-king wrap, rule set 7 and empty
 * rule set -1. It has no checkLocks override, so locking follows HarpPile.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class AmericanToadPile extends HarpPile {

	private static final long serialVersionUID = -8004474966958147696L;

	public AmericanToadPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		// These setters run after HarpPile's constructor, so they are the last values applied.
		setAllOrOneRules(true);
		setAceKingWrap(true);
		setEmptyImage(111);
		setRuleSet(7);
		setEmptyRuleSet(-1);
		setPileType(Pile.PileType.AMERICAN_TOAD);
	}
	
	public AmericanToadPile(AmericanToadPile toCopy) {
		super(toCopy);

	}

	@Override
	public Pile copy() {
		return new AmericanToadPile(this);
	}

}
