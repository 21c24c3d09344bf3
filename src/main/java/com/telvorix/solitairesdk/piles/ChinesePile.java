package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class ChinesePile extends ScorpionPile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pileID
	 *            the pile's id
	 */
	public ChinesePile(List<Card> cards, Integer pileID) {
		// Scorpion pile with Ace-King wrap turned off and rule set 6. Everything else, including
		// the empty rule set, comes from ScorpionPile.
		super(cards, pileID);
		setAceKingWrap(false);
		setRuleSet(6);
		setPileType(Pile.PileType.CHINESE);
	}

	@Override
	public Pile copy() {
		return new ChinesePile(this);
	}

	/**
	 * Copy Constructor
	 * @param curPile
	 * 		  the pile to copy
	 */
	public ChinesePile(ChinesePile curPile) {
		super(curPile);
	}

}
