/*
 * Bristol with changed rules: after the base setup, each BristolPile gets empty rule set 0, and
 * each TargetPile gets target rule set 4, rule set 10, base rank 1, empty image 101 and unique
 * suit turned off.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.BristolPile;
import com.telvorix.solitairefreepack.piles.TargetPile;

public class BristolIIGame extends BristolGame {
    private static final long serialVersionUID = 6980908664430355979L;

    /**
     * Constructor
     * 
     * @param context
     */
    public BristolIIGame(Context context) {
        super(context);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        // Runs over every pile the base setup added, so it must follow super.setupPiles().
        for (Pile p : pileList) {
            if (p instanceof BristolPile) {
                p.setEmptyRuleSet(0);
            }
            if (p instanceof TargetPile) {
            	((TargetPile)p).setTargetPileRuleSet(4);
            	p.setRuleSet(10);
            	((TargetPile)p).setBaseTargetRank(1);
            	((TargetPile)p).setEmptyImage(101);
            	((TargetPile)p).setUniqueSuit(false);
            }

        }
    }

    @Override
    public int helpPointer() {
        return R.string.bristoliiinstructions;
    }
}
