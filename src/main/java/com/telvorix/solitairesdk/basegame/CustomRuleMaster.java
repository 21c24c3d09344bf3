/*
 * Hands the move check to the destination pile's onCheckCustomRules, so each pile decides for
 * itself what it accepts.
 */
package com.telvorix.solitairesdk.basegame;

import java.util.List;

public class CustomRuleMaster extends BaseRuleMaster {
    public CustomRuleMaster() {
        super(-2);
    }

    @Override
    public boolean checkRule(Pile pile, List<Card> cards) {
        return pile.onCheckCustomRules(cards);
    }
}
