package com.telvorix.solitairesdk.basegame;

import java.util.List;

/**
 * Rank needs to be summed up to the same total
 */
public class RankTotalRuleMaster implements RuleMaster<Pile> {

    private int mRank;

    public RankTotalRuleMaster(int rank) {
        mRank = rank;
    }

    @Override
    public int getRuleSet() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public boolean checkRules(Pile lastPile, List<Card> nextPile) {
        // An empty destination always rejects. With a total of 13, a 6 on top accepts only a 7.
        if (!lastPile.isEmpty()) {
            //can do it if the sum of the destination card rank and the moved card rank equals the rank
            int lastCardRank = lastPile.getLastCard().getCardRank();
            int nextPileRank = nextPile.get(0).getCardRank();
            return lastCardRank + nextPileRank == mRank;
        }
        return false;
    }

}
