/*
 * Accepts every move whatever the pile or cards, under rule set -1.
 */
package com.telvorix.solitairesdk.basegame;

import java.util.List;

public class OpenRuleMaster extends BaseRuleMaster {
    public OpenRuleMaster() {
        super(-1);
    }

    @Override
    public boolean checkRule(Pile lastPile, List<Card> nextPile) {
        return true;
    }
}
