/*
 * Rule that accepts cards only when the first placed card's suit differs from the pile's top card;
 * both the card list and the pile must be non-empty.
 */
package com.telvorix.solitairesdk.basegame;

import java.util.List;

public class SuitNotEqualRuleMaster implements RuleMaster<Pile> {
    @Override
    public boolean checkRules(Pile pile, List<Card> cards) {
        return cards.get(0).getCardSuit() != pile.getCardPile().get(pile.getCardPile().size() - 1).getCardSuit();
    }

    @Override
    public int getRuleSet() {
        return 0;
    }
}
