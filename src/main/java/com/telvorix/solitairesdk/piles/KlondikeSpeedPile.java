package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class KlondikeSpeedPile extends KlondikePile {

    /**
     * Constructs a base pile
     *
     * @param cardList the cards in the pile
     * @param id       the id of the pile
     */
    public KlondikeSpeedPile(List<Card> cardList, Integer id) {
        super(cardList, id);
        // Differs from KlondikePile only in its pile type. Rules and locking are inherited.
        setPileType(PileType.KLONDIKE_SPEED);
    }

    /**
     * Overridden so a copy stays a KlondikeSpeedPile rather than a plain KlondikePile.
     */
    @Override
    public Pile copy() {
        return new KlondikeSpeedPile(this);
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public KlondikeSpeedPile(KlondikeSpeedPile toCopy) {
        super(toCopy);
    }
}
