/*
 * Pile of type PALACE with its own rule set, draw-locking on and the LOCK_ALL_BUT_LAST locking
 * method. copy() returns a new instance built by the copy constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class PalacePile extends Pile {

	public PalacePile(List<Card> cardPile, Integer initialSubPileSize) {
		super(cardPile, initialSubPileSize);
		
		setRuleSet(13);
		
		setDrawLockCards(true);
		setPileType(PileType.PALACE);	
		
		setEmptyRuleSet(0);
		setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);		
	}

	@Override
	public Pile copy() {
		return new PalacePile(this);
	}
	
	public PalacePile(PalacePile sourcePile) {
		super(sourcePile);
	}

	
}
