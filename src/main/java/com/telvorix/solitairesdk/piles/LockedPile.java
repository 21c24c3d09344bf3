package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * A pile that locks every card it holds. Its rule set and empty rule set share the value 0.
 */
public class LockedPile extends Pile {

    /**
     * Constructs a locked card pile
     *
     * @param cardList List that contains all the cards in the pile
     * @param id       the id of the pile
     */
    public LockedPile(List<Card> cardList, Integer id) {
        super(cardList, id);
        setRuleSet(0);
        setEmptyRuleSet(0);
        setDrawLockCards(true);
        setPileClass(PileClass.LOCKED);
        setPileType(PileType.LOCKED);
        setLockingMethod(LockingMethod.LOCK_ALL);
    }

    @Override
    public Pile copy() {
        return new LockedPile(this);
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public LockedPile(LockedPile toCopy) {
        super(toCopy);
    }
}
