package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * A Black Widow pile is just like a spider pile except that cards don't have to be the same suit to move
 */
public class BlackWidowPile extends SpiderPile {
	public BlackWidowPile(List<Card> cards, Integer pile_id) {
		super(cards, pile_id);
		setEmptyImage(111);
	}

	@Override
	public Pile copy() {
		return new BlackWidowPile(this);
	}
	
	@Override
	public boolean unlockRule(Card c1, Card c2) {
		// Only rank is compared: c1 must be exactly one above c2, in any suit, so argument order
		// matters.
		return (c1.getCardRank()==(c2.getCardRank()+1));
		}
	public BlackWidowPile(BlackWidowPile toCopy) {
		super(toCopy);
	}
}
