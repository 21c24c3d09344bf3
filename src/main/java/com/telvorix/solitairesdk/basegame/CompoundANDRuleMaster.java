/*
 * Combines rule masters so a move passes only when every wrapped rule accepts the pile and cards;
 * checking stops at the first rejection, and with no rules given the result is true.
 */
package com.telvorix.solitairesdk.basegame;

import java.util.List;

/**
 * Logically ANDs rule masters together. If any rule fails, it returns false
 */

public class CompoundANDRuleMaster implements RuleMaster<Pile> {

    private RuleMaster<Pile>[] mRuleMasters = null;

    public CompoundANDRuleMaster(final RuleMaster<Pile>... ruleMasters) {
        mRuleMasters = ruleMasters;
    }

    @Override
    public boolean checkRules(final Pile pile, final List<Card> cards) {
        for (final RuleMaster<Pile> rule : mRuleMasters) {
            if (!rule.checkRules(pile, cards)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getRuleSet() {
        return 0;
    }

}
