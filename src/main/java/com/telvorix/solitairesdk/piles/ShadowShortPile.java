package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Short shadow tableau pile in which all but the last card are locked.
 */
public class ShadowShortPile extends Pile {

    /**
     * Default constructor
     * @param cards Intital cards in pile.
     * @param id Id associated with this pile.
     */
    public ShadowShortPile(List<Card> cards, Integer id) {
        super(cards, id);
        setDrawLockCards(true);
        setAllowExpand(false);
        setPileClass(PileClass.TABLEAU);
        // Same settings as ShadowPile; only the pile type separates the two.
        setPileType(PileType.SHADOW_SHORT);
        setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);
    }

    public ShadowShortPile(ShadowShortPile pile) {
        // No fields of its own, so the base copy is complete.
        super(pile);
    }

    @Override
    public Pile copy() {
        return new ShadowShortPile(this);
    }
}
