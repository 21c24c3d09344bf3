/*
 * A Klondike pile set up for Canfield play, with empty rule set -1, ace-king wrapping and lock
 * drawing, whose checkLocks skips the inherited lock logic so every card stays playable.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class CanfieldExposedPile extends KlondikePile {

    private static final long serialVersionUID = -7349131547887796713L;

    public CanfieldExposedPile(CopyOnWriteArrayList<Card> newPile, int hieght, int width,
                               int xSt, int ySt, int xSp, int ySp) {
        super(newPile, hieght, width, xSt, ySt, xSp, ySp);
        setEmptyRuleSet(-1);
        setAceKingWrap(true);
        setDrawLockCards(true);
    }
    @Override
    public void checkLocks() {
        //Unlock all Cards
        for (Card card : getCardPile()) {
            card.setCardLock(0);
        }
    }
}
