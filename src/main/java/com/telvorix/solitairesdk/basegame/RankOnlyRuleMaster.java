/*
 * Accepts a move only when the first moved card has the configured rank; cards after the first are
 * not checked.
 */
package com.telvorix.solitairesdk.basegame;

import java.util.List;

/**
 * Accepts only cards of the given rank
 */
public class RankOnlyRuleMaster extends BaseRuleMaster {
    private int mCardRank;

    public RankOnlyRuleMaster(int ruleSet, int cardRank) {
        super(ruleSet);
        mCardRank = cardRank;
    }

    @Override
    public boolean checkRule(Pile pile, List<Card> cards) {
        return cards.get(0).getCardRank() == mCardRank;
    }
}
