/*
 * Specializes DiscardPile by replacing its acceptance test with checkRules, which lets in only a
 * lone rank-13 card.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Card;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaronessDiscardPile extends DiscardPile {

	private static final long serialVersionUID = 1706027784869007285L;

	public BaronessDiscardPile(CopyOnWriteArrayList<Card> newPile, Integer ID) {
		super(newPile, ID);
	}
	public BaronessDiscardPile(BaronessDiscardPile toCopy)
	{
		super(toCopy);
	}

	@Override
	public Pile copy() {
		return new BaronessDiscardPile(this);
	}
	@Override
	public boolean checkRules(List<Card> newPile) {
		// Accepts a list of exactly one card of rank 13. An empty list, two cards, or one card of
		// any other rank returns false; no rule set is consulted.
		if (newPile.size() == 1 && newPile.get(0).getCardRank() == 13) {
			return true;
		} else
			return false;
	}
}
