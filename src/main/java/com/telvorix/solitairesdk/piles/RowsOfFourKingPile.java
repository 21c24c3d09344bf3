package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Rows of Four tableau with its own empty rule and empty image.
 */
public class RowsOfFourKingPile extends RowsOfFourPile {

    /**
     * Default constructor
     *
     * @param cards Initial cards in pile.
     * @param id    Id associated with this pile.
     */
    public RowsOfFourKingPile(List<Card> cards, Integer id) {
        super(cards, id);
        // Replaces only the empty rule and empty image from RowsOfFourPile. The open-tableau gate
        // and rule set 5 still apply.
        setEmptyRuleSet(101);
        setEmptyImage(107);
    }

    @Override
    public Pile copy() {
        return new RowsOfFourKingPile(this);
    }

    public RowsOfFourKingPile(RowsOfFourKingPile p) {
        // openTableau is carried over by the RowsOfFourPile copy constructor.
        super(p);
    }
}
