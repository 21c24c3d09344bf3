package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Represents the deal deck in a klondike game
 */
@Deprecated
public final class KlondikeUnDealtPile extends UnDealtPile {

    /*
     * Constructs a klondike undealt pile
     *
     * @param cardList List that contains all the cards in the pile
     * @param id the id of the pile
     */
    public KlondikeUnDealtPile(List<Card> cardList, Integer id) {
        super(cardList, id);
        setEmptyImage(111);
    }

    @Override
    public Pile copy() {
        return new KlondikeUnDealtPile(this);
    }

    /**
     * The type is hard-wired here, and setPileType does nothing, so KLONDIKE_UNDEALT holds even if
     * a superclass constructor sets another type.
     */
    @Override
    public final PileType getPileType() {
        return PileType.KLONDIKE_UNDEALT;
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public KlondikeUnDealtPile(KlondikeUnDealtPile toCopy) {
        super(toCopy);
    }

    // The pile type is fixed, so changes are ignored
    @Override
    public final Pile setPileType(PileType pileType) {
        return this;
    }
}
