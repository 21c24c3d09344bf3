/*
 * Accepts a move unless the first moved card has the configured suit; the other moved cards are
 * not checked.
 */
package com.telvorix.solitairesdk.basegame;

import java.util.List;

/**
 * Rejects cards of the given suit
 */
public class NoSuitRuleMaster extends BaseRuleMaster {
    private int mSuit;

    public NoSuitRuleMaster(int ruleSet, int suit) {
        super(ruleSet);
        mSuit = suit;
    }

    @Override
    public boolean checkRule(Pile pile, List<Card> cards) {
        return cards.get(0).getCardSuit() != mSuit;
    }
}
