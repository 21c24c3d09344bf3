/*
 * Accepts a move when the pile's rankDiff between the destination's top card and the first moved
 * card equals the configured difference; the rule set is 5.
 */
package com.telvorix.solitairesdk.basegame;

import java.util.List;

public class RankDiffRuleMaster implements RuleMaster<Pile> {

    public RankDiffRuleMaster() {}
    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private int mRankDiff;

    public RankDiffRuleMaster(final int rankDiff) {
        mRankDiff = rankDiff;
    }

    @Override
    public boolean checkRules(final Pile dstCardPile, final List<Card> cardPile) {
        // The destination must hold at least one card, since its last element is read.
        final List<Card> srcCardPile = dstCardPile.getCardPile();
        return dstCardPile.rankDiff(srcCardPile.get(srcCardPile.size() - 1),cardPile.get(0))
                == mRankDiff;
    }

    @Override
    public int getRuleSet() {
        return 5;
    }
}
