package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Adds no settings of its own and behaves like ReservePile. copy() keeps the LockedReservePile
 * type.
 */
public class LockedReservePile extends ReservePile {


    public LockedReservePile(List<Card> cardList, Integer id) {
        super(cardList, id);
    }

    @Override
    public Pile copy() {
        return new LockedReservePile(this);
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public LockedReservePile(LockedReservePile toCopy) {
        super(toCopy);
    }
}
