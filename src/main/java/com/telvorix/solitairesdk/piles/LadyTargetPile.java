package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class LadyTargetPile extends FoundationPile {


    public LadyTargetPile(List<Card> cardList, Integer id) {
        super(cardList, id);
        // Sets both its own rule set and the target pile rule set. Everything else comes from
        // FoundationPile.
        setRuleSet(10);
        setTargetPileRuleSet(5);
    }

    @Override
    public Pile copy() {
        return new LadyTargetPile(this);

    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public LadyTargetPile(LadyTargetPile toCopy) {
        super(toCopy);
    }
}
