package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Default pile type for Royal Rend.
 */
public class Royal_RendPile extends Pile {

    /**
     * Default constructor
     * @param cards Initial cards in pile.
     * @param id Id used to idenitfy this pile.
     */
    public Royal_RendPile(List<Card> cards, Integer id) {
        super(cards, id);
        // Only the pile type differs from Pile; every other setting keeps the base default.
        setPileType(Pile.PileType.ROYAL_REND);
    }

    public Royal_RendPile(Royal_RendPile pile) {
        // No fields of its own, so the base copy is complete.
        super(pile);
    }

    @Override
    public Pile copy() {
        return new Royal_RendPile(this);
    }
}
