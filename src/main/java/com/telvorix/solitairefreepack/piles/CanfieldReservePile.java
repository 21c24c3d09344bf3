/*
 * A reserve pile with rule set 0 for both filled and empty states, where only the top card is
 * playable: each lock check locks all cards and then unlocks the last one.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class CanfieldReservePile extends Pile {
    private static final long serialVersionUID = -318185994194382032L;

    public CanfieldReservePile(CopyOnWriteArrayList<Card> newPile, int height, int width,
                               int xSt, int ySt, int xSp, int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);
        setRuleSet(0);
        setEmptyRuleSet(0);
    }

    @Override
    public void checkLocks() {
        if (size() > 0) {
            // Only the top card can be played
            for (Card c : getCardPile()) {
                c.lockCard();
            }
            // This runs after the loop so that the top card ends up unlocked; the size check keeps
            // getLastCard from being called on an empty pile.
            getLastCard().unLockCard();
        }
    }
}
