package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * class FlowerGardenPile: Tableau pile that locks all cards but the last card.
 */

public class FlowerGardenPile extends Pile {
    public FlowerGardenPile(List<Card> card, Integer integer) {
        super(card,integer);
        setRuleSet(5);
        setEmptyRuleSet(-1);
        setDrawLockCards(true);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.FLOWER_GARDEN);
        // Only the last card stays unlocked, so cards leave this pile one at a time.
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }

    @Override
    public Pile copy() {
        return new FlowerGardenPile(this);
    }

    /**
     * Copy constructor
     *
     * @param pile       the pile
     */
    public FlowerGardenPile(final FlowerGardenPile pile) {
        super(pile);
    }
}
