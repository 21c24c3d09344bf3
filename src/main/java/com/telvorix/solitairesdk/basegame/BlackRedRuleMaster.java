package com.telvorix.solitairesdk.basegame;

import java.util.List;

/**
 * BlackRedRuleMaster for checking alternating color move rule.
 *
 */
public class BlackRedRuleMaster implements RuleMaster<Pile> {

    /**
     * Overridden {@inheritDoc}
     */
    @Override
    public boolean checkRules(Pile pile, List<Card> cards) {
        // Assumes a non-empty target pile and at least one card. Only the first moved card's
        // colour is compared with the top card.
        return !cards.get(0).colorMatch(pile.getCardPile().get(pile.getCardPile().size() - 1));
    }
    /**
     * Overridden {@inheritDoc}
     */
    @Override
    public int getRuleSet() {
        return 2;
    }

}
