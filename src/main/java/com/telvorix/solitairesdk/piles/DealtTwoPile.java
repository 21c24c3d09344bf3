/*
 * A dealt pile that limits visible cards to two when it is built from a card list. copy() keeps
 * the concrete type, so a duplicated game state keeps the same pile class.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class DealtTwoPile extends DealtPile {

	private static final long serialVersionUID = 5426402817493560849L;

	public DealtTwoPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setMaxVisibleCards(2);
	}

	public DealtTwoPile(DealtTwoPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new DealtTwoPile(this);
	}
}
