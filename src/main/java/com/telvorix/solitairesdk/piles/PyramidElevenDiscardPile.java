/*
 * A locked pile of the eleven-pyramid discard type that accepts nothing but a single card of rank
 * 11.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * represents a pile of discarded (removed) cards
 *
 */
public class PyramidElevenDiscardPile extends LockedPile {

	private static final long serialVersionUID = -1217343875329782686L;

	public PyramidElevenDiscardPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
		setPileType(PileType.PYRAMID_ELEVEN_DISCARD);
	}

	public PyramidElevenDiscardPile(PyramidElevenDiscardPile toCopy) {
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new PyramidElevenDiscardPile(this);
	}
	
	@Override
	public boolean checkRules(List<Card> newPile) {
		// A move of zero or several cards fails. A single card passes only at rank 11, so a 5 or a
		// 6 on its own is refused.
		if(newPile.size() != 1)
			return false;
		Card newCard = newPile.get(0);
		if(newCard.getCardRank() == 11)
			return true;
		return false;
	}
}
