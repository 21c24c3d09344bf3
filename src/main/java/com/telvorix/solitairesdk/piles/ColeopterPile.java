package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class ColeopterPile extends SpiderPile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            Cards
	 * @param pileID
	 *            the pile's id
	 */
	public ColeopterPile(List<Card> cards, Integer pileID) {
		// Spider pile changed to rule set 5, with empty rule set -1 and locked cards drawn. Other
		// settings come from SpiderPile.
		super(cards, pileID);
		setRuleSet(5);
		setEmptyRuleSet(-1);
		setDrawLockCards(true);
	}

	@Override
	public Pile copy() {
		return new ColeopterPile(this);
	}

    /**
     * Copy Constructor
     *
     * @param sp the pile to copy
     */
    public ColeopterPile(ColeopterPile sp) {
        super(sp);
    }

}
