/*
 * A floating pile that carries cards while they move between piles; it always reports pile state
 * zero.
 */
package com.telvorix.solitaire;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.FloatingPile;

import java.util.concurrent.CopyOnWriteArrayList;

public class AnimatedPile extends FloatingPile {

	private static final long serialVersionUID = -907083407729568089L;

	public AnimatedPile(final CopyOnWriteArrayList<Card> newPile,
			final Integer ID) {
		super(newPile, ID);
	}

	public AnimatedPile() {
		super();
	}

	@Override
	public void addPile(final CopyOnWriteArrayList<Card> newPile) {
		super.addPile(newPile);
		// Once the superclass has taken the cards, each one is unlocked.
		for (Card card : newPile) {
			card.unLockCard();
		}
	}

	@Override
	public int getPileState() {
		return 0;
	}

}
