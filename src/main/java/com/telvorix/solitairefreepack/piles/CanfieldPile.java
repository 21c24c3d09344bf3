/*
 * A Canfield tableau pile: a KlondikePile with empty rule set -1, ace-king wrapping and lock
 * drawing, whose checkLocks skips the inherited logic and unlocks every card. CanfieldDoublePile
 * builds on it.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class CanfieldPile extends KlondikePile {

    private static final long serialVersionUID = -1546404900922699853L;

    public CanfieldPile(CopyOnWriteArrayList<Card> newPile, int hieght, int width,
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
