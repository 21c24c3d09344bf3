package com.telvorix.solitairesdk.basegame;

import java.util.List;

/**
 * Enforces the top card color must equal that of the card being added.
 */

public class ColorEqualRuleMaster implements RuleMaster<Pile> {

    @Override
    public boolean checkRules(final Pile pile, final List<Card> cards) {
        return cards.get(0).colorMatch(pile.getCardPile().get(pile.getCardPile().size() - 1));
    }

    @Override
    public int getRuleSet() {
        return 0;
    }

}
