/*
 * A foundation that builds by a fixed step. The first card must have twice the base rank, and each
 * later single card must equal the top card's rank plus the base rank, wrapping past 13.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class CalculationPile extends TargetPile {
    private static final long serialVersionUID = 5864737770491359521L;

    public CalculationPile(CopyOnWriteArrayList<Card> newPile, int height, int width,
                           int xSt, int ySt, int xSp, int ySp, int baseRank) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);

        setBaseTargetRank(baseRank);
        setEmptyImage(101);
    }

    @Override
    public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
        // A pile that already holds 13 or more cards refuses everything.
        if (size() > 12) return false;
        if (newPile.size() != 1) return false;
        int rank = newPile.get(0).getCardRank();
        if (size() == 0) {
            if (rank == getBaseTargetRank() * 2) return true;
        } else {
            // With base 3 and a top card of 12: 3 + 12 = 15, minus 13 gives 2, so only a two is
            // accepted.
            int lastRank = getBaseTargetRank() + getLastCard().getCardRank();
            if (lastRank > 13) lastRank -= 13;
            if (rank == lastRank) return true;
        }
        return false;
    }

}
