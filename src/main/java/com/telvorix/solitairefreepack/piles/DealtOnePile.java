/*
 * A DealtPile that always reports one visible card, however many cards it holds, so every caller
 * of getVisibleCards sees a count of 1.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class DealtOnePile extends DealtPile {

    private static final long serialVersionUID = 2856916211931273094L;

    public DealtOnePile(CopyOnWriteArrayList<Card> newPile, int height, int width, int st,
                        int st2, int sp, int sp2) {
        super(newPile, height, width, st, st2, sp, sp2);
    }

    @Override
    public int getVisibleCards() {
        return 1;
    }
}
