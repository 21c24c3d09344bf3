/*
 * A plain pile whose only change from Pile is rule set 7, the same rule set CasketPile uses;
 * placement, locking and drawing come from the base class.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class CruelPile extends Pile {
    private static final long serialVersionUID = 4174133955257342877L;

    public CruelPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int st,
                     int st2, int sp, int sp2) {
        super(newPile, height, width, st, st2, sp, sp2);

        setRuleSet(7);
    }
}
