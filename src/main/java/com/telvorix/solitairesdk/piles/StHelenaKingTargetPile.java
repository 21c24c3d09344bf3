package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * King foundation pile for St. Helena. It adds no rules of its own and exists so that copy returns
 * this subtype when state is duplicated.
 */
public class StHelenaKingTargetPile extends KingTargetPile {

    public StHelenaKingTargetPile(List<Card> list, Integer id) {
        super(list, id);
    }

    public StHelenaKingTargetPile(StHelenaKingTargetPile p) {
        super(p);
    }

    @Override
    public Pile copy() {
        return new StHelenaKingTargetPile(this);
    }
}
