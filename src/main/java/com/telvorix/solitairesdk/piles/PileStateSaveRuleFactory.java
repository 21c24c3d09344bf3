/*
 * Maps a rule-type constant to a new PileStateSaveRule instance on each call. Any value other than
 * SAVE_LOCK_RULE or SAVE_FACEUP_RULE throws UnsupportedOperationException naming that value.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.PileStateSaveRule;

public class PileStateSaveRuleFactory {

    public static final int SAVE_LOCK_RULE = 1;
    public static final int SAVE_FACEUP_RULE = 2;

    public static PileStateSaveRule get(int ruleType) {
        switch (ruleType) {
            case SAVE_LOCK_RULE:
                return new LockPileStateSaveRule();
            case SAVE_FACEUP_RULE:
                return new FaceUpPileStateSaveRule();
            default:
                throw new UnsupportedOperationException("Unknown rule type: " + ruleType);
        }
    }
}
