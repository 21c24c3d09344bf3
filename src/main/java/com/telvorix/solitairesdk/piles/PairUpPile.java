/*
 * Tableau pile of type PAIRUP that cannot expand, has draw-locking on and a card value of 10, and
 * uses the LOCK_ALL_BUT_LAST method. copy() rebuilds it through the copy constructor, so the
 * subclass type is kept.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class PairUpPile extends Pile{

	
	
	public PairUpPile(List<Card> pile, Integer initialPileCapacity) {
		super(pile, initialPileCapacity);
		
		setDrawLockCards(true);
		setAllowExpand(false);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.PAIRUP);
		setCardValue(10);
		setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);

		setRuleSet(18);
	}
	
	@Override
	public Pile copy() {
		return new PairUpPile(this);
	}
	
	public PairUpPile(PairUpPile sourcePile) {
		super(sourcePile);
	}
}
