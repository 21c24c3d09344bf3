/*
 * Accepts a move only when exactly the configured number of cards is moved. The destination pile
 * is ignored, and the rule set is 0.
 */
package com.telvorix.solitairesdk.basegame;

import java.util.List;

/**
 * Checks the number of cards
 */
public class NumberOfCardsRuleMaster implements RuleMaster<Pile> {

    private final int mNumberOfCards;

    public NumberOfCardsRuleMaster(int numberOfCards) {
        this.mNumberOfCards = numberOfCards;
    }

    @Override
    public boolean checkRules(Pile src, List<Card> cardPile) {
        return cardPile.size() == mNumberOfCards;
    }

    @Override
    public int getRuleSet() {
        return 0;
    }
}
