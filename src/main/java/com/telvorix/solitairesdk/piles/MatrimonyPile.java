package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class MatrimonyPile extends Pile {

    public MatrimonyPile(List<Card> cardList, Integer id) {
        super(cardList, id);
        // Every card is unlocked. All other settings stay as the Pile constructor leaves them.
        setLockingMethod(LockingMethod.UNLOCK_ALL);
    }

    @Override
    public Pile copy() {
        return new MatrimonyPile(this);
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public MatrimonyPile(MatrimonyPile toCopy) {
        super(toCopy);
    }
}
