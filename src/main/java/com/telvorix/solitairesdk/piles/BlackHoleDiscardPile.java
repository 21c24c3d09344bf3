/*
 * Makes a discard pile with rule-set code 8 and ace-king wrapping turned on; all other setup comes
 * from the DiscardPile constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class BlackHoleDiscardPile extends DiscardPile {

	/**
	 * A fixed serialization id keeps saved instances readable while the class shape stays the
	 * same.
	 */
	private static final long serialVersionUID = -8360875106702574656L;

	public BlackHoleDiscardPile(List<Card> cards, Integer pile_id) {
		super(cards, pile_id);
		setRuleSet(8);
		setAceKingWrap(true);
	}

	@Override
	public Pile copy() {
		return new BlackHoleDiscardPile(this);
	}
	
	public BlackHoleDiscardPile(BlackHoleDiscardPile toCopy) {
		super(toCopy);
	}
}
