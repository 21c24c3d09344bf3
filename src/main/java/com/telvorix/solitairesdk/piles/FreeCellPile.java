package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * FreeCellPile: Simple group slot for placing a single card
 */

public class FreeCellPile extends Pile {

    @Deprecated
    public FreeCellPile(List<Card> card, Integer integer) {
        super(card,integer);
        setEmptyImage(111);
        setPileClass(PileClass.CELL);
        setPileType(PileType.FREE_CELL);
        setEmptyRuleSet(-1);
        setRuleSet(0);
        // A maximum size of 1 keeps one card per cell. Empty FREE_CELL piles are counted as free
        // cells by FreeCellStackPile.
        setMaxSize(1);
    }

    @Override
    public Pile copy() {
        return new FreeCellPile(this);
    }


    /**
     * Copy constructor
     *
     * @param pile       the pile
     *
     */
    public FreeCellPile(final FreeCellPile pile) {
        super(pile);
    }
}
