/*
 * Configures a locked-class discard pile of type TOTAL_SPEED_DISCARD with max size 5, rule set -1
 * for the filled and empty states, locked cards drawn, no expansion and every card locked; copy()
 * clones it through the copy constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class TotalSpeedDiscardPile extends Pile {

    public TotalSpeedDiscardPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setRuleSet(-1);
        setEmptyRuleSet(-1);
        setDrawLockCards(true);
        setEmptyImage(106);
        setPileClass(PileClass.LOCKED);
        setPileType(PileType.TOTAL_SPEED_DISCARD);
        setAllowExpand(false);
        setMaxSize(5);
        setLockingMethod(LockingMethod.LOCK_ALL);
    }

    @Override
    public Pile copy() {
        return new TotalSpeedDiscardPile(this);
    }

    public TotalSpeedDiscardPile(TotalSpeedDiscardPile pile) {
        super(pile);
    }
}
