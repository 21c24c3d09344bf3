/*
 * SpiderPile variant that, like MilliganHarpPile, treats a card as unlocked over one of the other
 * colour when rankDiff is -1. At construction it turns the cards at indexes 2 and 3 of the passed
 * list face up.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class Number10Pile extends SpiderPile {
	
	public Number10Pile(List<Card> pile, Integer intialCollectionSize) {
		super( pile, intialCollectionSize);

		setRuleSet(6);
		setEmptyImage(111);
		
		// The passed list needs at least four cards, or get(3) throws IndexOutOfBoundsException.
		pile.get(3).setFaceUp(true);
		pile.get(2).setFaceUp(true);
	}

	@Override
	public Pile copy() {
		return new Number10Pile(this);
	}	

	public Number10Pile(Number10Pile pile) {
		super(pile);
	}	
	
	/**
	 * (red on black)
	 */
	@Override
	public boolean unlockRule(Card firstCard, Card secondCard) {
	    final boolean c = firstCard.colorMatch(secondCard);
	    final boolean r = ((rankDiff(firstCard, secondCard) == -1) ? true : false);
	    return (!c && r );
	}	
}
