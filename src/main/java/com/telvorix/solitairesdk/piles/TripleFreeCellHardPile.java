/*
 * Adapts FreeCellStackPile with empty rule set 101, rule set 6, lock-check rule 1 and type
 * TRIPLE_FC_HARD, and narrows which piles count as free cells.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class TripleFreeCellHardPile extends FreeCellStackPile {
    public TripleFreeCellHardPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setEmptyRuleSet(101);
        setRuleSet(6);
        setCheckLocksRule(1);
        setPileType(PileType.TRIPLE_FC_HARD);
    }

    @Override
    public Pile copy() {
        return new TripleFreeCellHardPile(this);
    }

    @Override
    public boolean pilesToBeFreeCells(Pile pile) {
        // Only piles whose type is FREE_CELL qualify; piles of any other type are excluded.
        return pile.getPileType() == PileType.FREE_CELL;
    }

    public TripleFreeCellHardPile(TripleFreeCellHardPile pile) {
        super(pile);
    }
}
