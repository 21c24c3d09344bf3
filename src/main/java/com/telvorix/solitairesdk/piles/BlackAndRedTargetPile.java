/*
 * Configures a foundation pile for Black and Red games: fixed rule-set, target and empty-pile
 * codes, an empty image, and the unique-suit setting turned off.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class BlackAndRedTargetPile extends FoundationPile {
	public BlackAndRedTargetPile(List<Card> cards, Integer pile_id) {
		super(cards, pile_id);
		setRuleSet(3);
		setTargetPileRuleSet(5);
		setEmptyImage(111);
		setEmptyRuleSet(100);
		setUniqueSuit(false);
	}

	@Override
	public Pile copy() { return new BlackAndRedTargetPile(this); 	}
	
	/**
	 * Adds no fields, so only the FoundationPile copy constructor runs.
	 */
	public BlackAndRedTargetPile(BlackAndRedTargetPile toCopy) {
		super(toCopy);
	}
}
