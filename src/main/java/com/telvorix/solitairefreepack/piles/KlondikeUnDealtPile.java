package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class KlondikeUnDealtPile extends UnDealtPile {
	private static final long serialVersionUID = -8772121031792344256L;

	public KlondikeUnDealtPile(CopyOnWriteArrayList<Card> pile, int height, int width, int xSt, int ySt, int xSp, int ySp) {
		super(pile, height, width, xSt, ySt, xSp, ySp);
	}

	/** This exist over addPile in the base class because in multicards games I need to lock 
	 * more than the last card added set. */
	@Override
	public void addPile(CopyOnWriteArrayList<Card> pile) {
		// New cards go under the stack, then every card in the pile is locked, the old ones
		// included, not just the added set.
		addUnderPile(pile);
		for (Card card : getCardPile()) {
            card.setCardLock(1);
        }
	}
}
