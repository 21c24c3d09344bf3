/*
 * A tableau-class pile typed LITTLE_BILLEE with the LOCK_ALL_BUT_LAST locking method and cards
 * drawn locked. Compared with the cell pile it uses another empty-rule code and sets no empty
 * image; copy() keeps the subclass.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class LittleBilleePile extends Pile {

    public LittleBilleePile(List<Card> cardList, Integer id) {
        super(cardList, id);
        setEmptyRuleSet(0);
        setDrawLockCards(true);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.LITTLE_BILLEE);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }

    @Override
    public Pile copy() {
        return new LittleBilleePile(this);
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public LittleBilleePile(LittleBilleePile toCopy) {
        super(toCopy);
    }
}
