package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class CascadeTargetPile extends FoundationPile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pileId
	 *            the pile's id
	 */
	public CascadeTargetPile(List<Card> cards, Integer pileId) {
		// Foundation of up to 13 cards of any suit, with Ace-King wrap. Unlike CanfieldTargetPile
		// it uses empty rule set -1 and target rule set 50.
		super(cards, pileId);
		setEmptyRuleSet(-1);
		setRuleSet(3);
		setAceKingWrap(true);
		setMaxSize(13);
		setTargetPileRuleSet(50);
		setEmptyImage(105);
		setUniqueSuit(false);
		setPileType(Pile.PileType.CASCADE_TARGET);
	}// CascadeTargetPile

	@Override
	public Pile copy() {
		return new CascadeTargetPile(this);
	}

    /**
     * Copy Constructor
     *
     * @param ctPile the pile to copy
     */
    public CascadeTargetPile(CascadeTargetPile ctPile) {
        super(ctPile);
    }

}// CascadeTargetPile
