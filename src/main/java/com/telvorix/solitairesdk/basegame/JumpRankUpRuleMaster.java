package com.telvorix.solitairesdk.basegame;

import java.util.List;

/**
 * Allows building up across a skipped rank
 */
public class JumpRankUpRuleMaster extends BaseRuleMaster {

    //the rank that is skipped
    final int rankToJump;

    public JumpRankUpRuleMaster(int ruleSet, int rankToJump) {
        super(ruleSet);
        this.rankToJump = rankToJump;
    }

    @Override
    public boolean checkRule(Pile pile, List<Card> cards) {
        return pile.getLastCard().getCardRank() == rankToJump - 1 &&
                cards.get(0).getCardRank() == rankToJump+1;
    }

}
