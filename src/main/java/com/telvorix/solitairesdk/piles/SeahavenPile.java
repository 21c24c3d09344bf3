package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Tableau pile used in Seahaven
 */
public class SeahavenPile extends FreeCellStackPile {

    /**
     * Default constructor
     * @param cards Initial cards in this pile.
     * @param id Id used to identify this pile.
     */
	public SeahavenPile(List<Card> cards, Integer id) {
		super(cards, id);
		setEmptyRuleSet(101);
		setRuleSet(7);
        setCheckLocksRule(2);
        setPileType(PileType.SEAHAVEN);
	}

    @Override
    public boolean pilesToBeFreeCells(Pile pile) {
        // Only FREE_CELL piles count as free cells for this pile.
        return pile.getPileType() == PileType.FREE_CELL;
    }

    public SeahavenPile(SeahavenPile pile) {
        super(pile);
    }

    @Override
    public Pile copy() {
        return new SeahavenPile(this);
    }
}
