/*
 * A reserve pile with rule set 0 and empty rule set -1 that unlocks its top card on each lock
 * check. Unlike CanfieldReservePile, it does not lock the cards underneath.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class CasketReservePile extends Pile {
    private static final long serialVersionUID = 6136601361508186743L;

    public CasketReservePile(CopyOnWriteArrayList<Card> newPile, int height, int width,
                             int xSt, int ySt, int xSp, int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);
        setRuleSet(0);
        setEmptyRuleSet(-1);
    }

    @Override
    public void checkLocks() {
        if (size() > 0) {
            getLastCard().unLockCard();
        }
    }

}
