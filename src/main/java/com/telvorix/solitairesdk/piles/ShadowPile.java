package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Shadow tableau pile in which all but the last card are locked.
 */
public class ShadowPile extends Pile {

    /**
     * Default constructor
     * @param cards Intital cards in pile.
     * @param id Id associated with this pile.
     */
    public ShadowPile(List<Card> cards, Integer id) {
        super(cards, id);
        setDrawLockCards(true);
        setAllowExpand(false);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.SHADOW);
        // Only the last card can be moved; the rest stay locked and the pile does not expand.
        setLockingMethod(Pile.LockingMethod.LOCK_ALL_BUT_LAST);
    }

    public ShadowPile(ShadowPile pile) {
        // No fields of its own, so the base copy is complete.
        super(pile);
    }

    @Override
    public Pile copy() {
        return new ShadowPile(this);
    }
}
