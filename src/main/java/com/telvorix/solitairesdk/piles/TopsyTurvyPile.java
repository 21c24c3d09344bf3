/*
 * Adapts ReservePile by turning off locked-card drawing, using rule set 0 for the filled and empty
 * states, typing it TOPSY_TURVY and locking every card; copy() clones it through the copy
 * constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class TopsyTurvyPile extends ReservePile {
    public TopsyTurvyPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setDrawLockCards(false);
        setRuleSet(0);
        setEmptyRuleSet(0);
        setPileType(PileType.TOPSY_TURVY);
        setLockingMethod(LockingMethod.LOCK_ALL);
    }

    @Override
    public Pile copy() {
        return new TopsyTurvyPile(this);
    }

    public TopsyTurvyPile(TopsyTurvyPile pile) {
        super(pile);
    }
}
