/*
 * Tableau pile for Persian Patience that only sets configuration: the plait stack rule set, the
 * no-empty-rule value, the tableau class, and locking of every card but the last so only the top
 * card can move.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Tableau pile for Persian Patience
 */
public class PersianPile extends Pile {

    public PersianPile(List<Card> cardPile, Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setDrawLockCards(true);
        setEmptyRuleSet(-1);
        setRuleSet(6); // Plait Stack Rules
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.PERSIAN);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }

    @Override
    public Pile copy() {
        return new PersianPile(this);
    }

    public PersianPile(PersianPile pile) {
        super(pile);
    }
}
