/*
 * Configures a pile that reuses the PYRAMID pile type, with rule set 0 for both the filled and the
 * empty state and locked cards not drawn; copy() clones it through the copy constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class ThreeTowersPile extends Pile {
    public ThreeTowersPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setDrawLockCards(false);
        setEmptyRuleSet(0);
        setRuleSet(0);
        setPileType(PileType.PYRAMID);
    }

    @Override
    public Pile copy() {
        return new ThreeTowersPile(this);
    }

    public ThreeTowersPile(ThreeTowersPile pile) {
        super(pile);
    }
}
