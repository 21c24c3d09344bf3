/*
 * Rejects every move whatever the pile or cards, so a pile using it accepts nothing; its rule set
 * is 0.
 */
package com.telvorix.solitairesdk.basegame;

import java.util.List;

public class LockedRuleMaster implements RuleMaster<Pile> {
    @Override
    public boolean checkRules(Pile lastPile, List<Card> nextPile) {
        return false;
    }

    @Override
    public int getRuleSet() {
        return 0;
    }
}
