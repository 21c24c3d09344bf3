/*
 * Holds cards of which only the first, at index 0, can be taken: each lock check locks the whole
 * pile and then frees that card. An empty pile is skipped.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class TabbyCatOpenPile extends Pile {

    private static final long serialVersionUID = 101711004984383486L;

    public TabbyCatOpenPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);
        setRuleSet(0);
        setEmptyRuleSet(-1);
        setEmptyImage(101);
    }

    /**
     * Unlocks the first card, locks the rest
     */
    @Override
    public void checkLocks() {
        if (size() > 0) {
            // Lock everything first so earlier unlocks don't linger.
            lockPile();
            getCardPile().get(0).unLockCard();
        }
    }

}
