/*
 * A cell-class pile typed LITTLE_BILLEE_CELL with fixed empty-image and empty-rule codes and the
 * LOCK_ALL_BUT_LAST locking method. It sets no card rule code of its own, so that stays as Pile
 * sets it; copy() returns the same subclass.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class LittleBilleeCellPile extends Pile {


    public LittleBilleeCellPile(List<Card> cardList, Integer id) {
        super(cardList, id);
        setEmptyImage(111);
        setEmptyRuleSet(-1);
        setPileClass(PileClass.CELL);
        setPileType(PileType.LITTLE_BILLEE_CELL);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }

    @Override
    public Pile copy() {
        return new LittleBilleeCellPile(this);
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public LittleBilleeCellPile(LittleBilleeCellPile toCopy) {
        super(toCopy);
    }
}
