/*
 * SpiderPile variant with its own rule set and empty settings that overrides unlockRule. A card
 * counts as unlocked over another only when the two differ in colour and rankDiff returns -1.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class MilliganHarpPile extends SpiderPile {
	
	public MilliganHarpPile(List<Card> pile, Integer intialCollectionSize) {
		super( pile, intialCollectionSize);

		setRuleSet(6);
		setEmptyImage(111);
		setEmptyRuleSet(-1);
	}

	@Override
	public Pile copy() {
		return new MilliganHarpPile(this);
	}	

	public MilliganHarpPile(MilliganHarpPile pile) {
		super(pile);
	}	
	
	/**
	 * (red on black)
	 */
	@Override
	public boolean unlockRule(Card firstCard, Card secondCard) {
	    // Both tests must pass: colorMatch must be false and rankDiff(first, second) must be
	    // exactly -1. Either failing returns false.
	    final boolean c = firstCard.colorMatch(secondCard);
	    final boolean r = ((rankDiff(firstCard, secondCard) == -1) ? true : false);
	    return (!c && r );
	}		
}
