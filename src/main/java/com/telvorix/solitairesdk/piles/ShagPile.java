package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Container pile holding a single card.
 */
public class ShagPile extends Pile {

    /**
     * Default constructor
     * @param cards Initial cards in this pile.
     * @param id Id used to identify this pile.
     */
    public ShagPile(List<Card> cards, Integer id) {
        super(cards, id);
        // Caps the pile at one card.
        setMaxSize(1);
        setEmptyRuleSet(-1);
        setPileType(Pile.PileType.SHAG_PILE);
        setEmptyImage(111);
    }

    public ShagPile(ShagPile pile) {
        // No fields of its own, so the base copy is complete.
        super(pile);
    }

    @Override
    public Pile copy() {
        return new ShagPile(this);
    }
}
