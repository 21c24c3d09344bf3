package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class CanfieldTargetPile extends FoundationPile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pileID
	 *            the pile's id
	 */
	public CanfieldTargetPile(List<Card> cards, Integer pileID) {
		// Foundation for any suit, holding at most 13 cards, with Ace-King wrap. The pile and the
		// target-pile rules share rule set 4.
		super(cards, pileID);
		setTargetPileRuleSet(4);
		setAceKingWrap(true);
		setRuleSet(4);
		setEmptyImage(111);
		setUniqueSuit(false);
		setMaxSize(13);
	}

	@Override
	public Pile copy() {
		return new CanfieldTargetPile(this);
	}

    /**
     * Copy Constructor
     *
     * @param ctPile the pile to copy
     */
    public CanfieldTargetPile(CanfieldTargetPile ctPile) {
        super(ctPile);
    }

}
