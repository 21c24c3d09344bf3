/*
 * Pile of type PAYNES capped at one card by setMaxSize(1), with ace-king wrapping and draw-locking
 * on. copy() builds a new instance through the copy constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class PaynesPile extends Pile {

	public PaynesPile(List<Card> pile, Integer initialPileCapacity) {
		super(pile, initialPileCapacity);
		
		setMaxSize(1);
		setEmptyImage(110);
		setAceKingWrap(true);
		setPileType(PileType.PAYNES);
		
		setEmptyRuleSet(-1);
		setRuleSet(0);
		setDrawLockCards(true);
	}

	@Override
	public Pile copy() {
		return new PaynesPile( 
				this);
	}	

	public PaynesPile(PaynesPile sourcePile) {
		super(sourcePile);
	}
}
