package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Reserve pile which can hold cards.
 */
public class ReservePile extends Pile {

    /**
     * Default constructor
     * @param cards Initial cards in this pile.
     * @param id Id used to identify this pile.
     */
    public ReservePile(List<Card> cards, Integer id) {
        super(cards, id);
        setEmptyRuleSet(0);
        setRuleSet(0);
        setDrawLockCards(true);
        setAllowExpand(false);
        setPileClass(PileClass.RESERVE);
        setPileType(PileType.RESERVE);
        // Every card except the last stays locked, so only the top card can leave the reserve.
        setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);
    }

    public ReservePile(ReservePile pile) {
        // No fields of its own, so the base copy is complete.
        super(pile);
    }

    @Override
    public Pile copy() {
        return new ReservePile(this);
    }

}
