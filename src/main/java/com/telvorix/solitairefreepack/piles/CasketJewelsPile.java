/*
 * A fixed pile with rule set 0 that cannot expand and does not save its bitmap; each lock check
 * locks the whole pile, so its cards are never left playable here.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class CasketJewelsPile extends Pile {
    private static final long serialVersionUID = -5784166017686791879L;

    public CasketJewelsPile(CopyOnWriteArrayList<Card> newPile, int height, int width,
                            int xSt, int ySt, int xSp, int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);
        setRuleSet(0);
        setEmptyRuleSet(0);
        setAllowExpand(false);
        setSaveBitmap(false);
    }

    @Override
    public void checkLocks() {
        lockPile();
    }

}
