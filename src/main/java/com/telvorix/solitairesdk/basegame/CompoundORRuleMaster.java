/*
 * Combines rule masters so a move passes when any wrapped rule accepts; checking stops at the
 * first acceptance, later rules are not called, and with no rules given the result is false.
 */
package com.telvorix.solitairesdk.basegame;

import java.util.List;

/**
 * Logically ORs rule masters together. If any rule succeeds, it returns true
 */

public class CompoundORRuleMaster implements RuleMaster<Pile> {

    private RuleMaster<Pile>[] mRuleMasters = null;

    public CompoundORRuleMaster(final RuleMaster<Pile>... ruleMasters) {
        mRuleMasters = ruleMasters;
    }

    @Override
    public boolean checkRules(final Pile pile, final List<Card> holdPile) {
        for (final RuleMaster<Pile> rule : mRuleMasters) {
            if (rule.checkRules(pile, holdPile)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getRuleSet() {
        return 0;
    }


}
