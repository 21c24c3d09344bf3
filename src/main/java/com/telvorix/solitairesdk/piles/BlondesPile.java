/*
 * Sets up a Blondes tableau pile: rule-set code 6 with ace-king wrap, expansion off, draw-locked
 * cards, an empty image, an empty rule-set code of -1, and locking of every card except the last.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class BlondesPile extends Pile {

	public BlondesPile(List<Card> cards, Integer pile_id) {
		super(cards, pile_id);
		setRuleSet(6);
		setAceKingWrap(true);
		setDrawLockCards(true);
		setAllowExpand(false);
		setEmptyImage(111);
		setEmptyRuleSet(-1);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.BLONDES);
		setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
	}
	@Override
	public Pile copy() {
		return new BlondesPile(this);
	}
	
	public BlondesPile(BlondesPile toCopy) {
		super(toCopy);
	}
}
