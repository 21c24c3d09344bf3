/*
 * Pile subclass that only sets its empty image, empty rule set and rule set, and copies itself
 * through the copy constructor so the subclass type is kept.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class MilliganPile extends Pile {

	public MilliganPile(List<Card> pile, Integer initialSubPileSize) {
		super(pile, initialSubPileSize);

		setEmptyImage(111);
		setEmptyRuleSet(-1);
		setRuleSet(0);
	}
	
	@Override
	public Pile copy() {
		return new MilliganPile(this);
	}

	public MilliganPile(MilliganPile sourcePile) {
		super(sourcePile);
	}
}
