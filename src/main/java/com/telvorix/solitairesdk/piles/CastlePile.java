/*
 * A FreeCell-style stack pile set to rule set 11, empty rule set -1 and lock-check rule 5, which
 * also treats other castle piles, not just free cells, as piles that qualify in
 * pilesToBeFreeCells.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class CastlePile extends FreeCellStackPile {

    /**
     * Default Constructor
     *
     * @param cards
     *            - cards
     * @param pileID
     *            the pile's id
     */
    public CastlePile(List<Card> cards, Integer pileID) {
        super(cards, pileID);
        setRuleSet(11);
        setEmptyRuleSet(-1);
        setCheckLocksRule(5);
        setPileType(Pile.PileType.CASTLE);
    }

    @Override
    public Pile copy() {
        return new CastlePile(this);
    }

    @Override
    public boolean pilesToBeFreeCells(Pile pile) {
        // True for a pile typed FREE_CELL or CASTLE; any other pile type gives false.
        return (pile.getPileType() == Pile.PileType.FREE_CELL || pile
                .getPileType() == Pile.PileType.CASTLE);
    }

    /**
     * Copy Constructor
     *
     * @param cPile the pile
     */
    public CastlePile(CastlePile cPile) {
        super(cPile);
    }
}
