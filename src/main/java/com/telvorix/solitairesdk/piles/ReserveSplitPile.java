/*
 * A ReservePile that adds no behaviour; its constructor only passes the cards and id up to
 * ReservePile.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;

import java.util.List;

public class ReserveSplitPile extends ReservePile {

    public ReserveSplitPile(List<Card> cards, Integer id) {
        super(cards, id);
    }
}
