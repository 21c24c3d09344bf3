/*
 * A foundation pile that differs from its parent only in the empty-pile image and the numbered
 * target rule set set in the list constructor. copy() keeps the concrete type.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class GrandmasKingTartgetPile extends FoundationPile {

	private static final long serialVersionUID = 5790401397785685846L;

	public GrandmasKingTartgetPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setEmptyImage(107);
		setTargetPileRuleSet(6);
	}
	public GrandmasKingTartgetPile(GrandmasKingTartgetPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new GrandmasKingTartgetPile(this);
	}
}
