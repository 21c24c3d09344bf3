package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Tableau pile used in Royal Cotillion.
 * All cards regardless of rule will unlock.
 */
public class RoyalCotillionPile extends Pile {

    /**
     * Default constructor
     * @param cards Initial cards in this pile.
     * @param id Id used to identify this pile.
     */
    public RoyalCotillionPile(List<Card> cards, Integer id) {
        super(cards, id);
        setDrawLockCards(true);
        setAllowExpand(false);
        setEmptyRuleSet(0);
        setRuleSet(0);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.ROYAL_COTILLION);
        // Every card in the pile unlocks, not only the last, so any card can be picked up.
        setLockingMethod(LockingMethod.UNLOCK_ALL);
    }

    public RoyalCotillionPile(RoyalCotillionPile pile) {
        // No fields of its own, so the base copy is complete.
        super(pile);
    }

    @Override
    public Pile copy() {
        return new RoyalCotillionPile(this);
    }
}
