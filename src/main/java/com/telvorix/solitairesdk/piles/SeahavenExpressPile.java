package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Tableau pile used in Seahaven Express
 */
public class SeahavenExpressPile extends SeahavenPile {

    /**
     * Default constructor
     * @param cards Initial cards in this pile.
     * @param id Id used to identify this pile.
     */
    public SeahavenExpressPile(List<Card> cards, Integer id) {
        super(cards, id);
        // Set after super, so it replaces the SEAHAVEN type.
        setPileType(PileType.SEAHAVEN_EXPRESS);
    }

    @Override
    public boolean pilesToBeFreeCells(Pile pile) {
        return pile.getPileType() == PileType.FREE_CELL || pile.getPileType() == PileType.SEAHAVEN_EXPRESS;
    }

    public SeahavenExpressPile(SeahavenExpressPile pile) {
        super(pile);
    }

    @Override
    public Pile copy() {
        return new SeahavenExpressPile(this);
    }
}
