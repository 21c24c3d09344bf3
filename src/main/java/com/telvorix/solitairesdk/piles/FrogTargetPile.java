/*
 * A foundation pile whose settings are all fixed in the list constructor: a target rule set and a
 * general rule set chosen by number, aces as the base rank, an empty-pile image and the
 * unique-suit flag turned off.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class FrogTargetPile extends FoundationPile {

	private static final long serialVersionUID = -4649372004366106688L;

	public FrogTargetPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setTargetPileRuleSet(4);
		setRuleSet(10);
		setBaseTargetRank(1); // Aces begin
		setEmptyImage(111);
		setUniqueSuit(false);
	}

	public FrogTargetPile(FrogTargetPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new FrogTargetPile(this);
	}

}
