package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * The {@link VortexPile} class represents a type of {@link Pile} where only the
 * top card in the stack can be moved.
 *
 */
public class VortexPile extends Pile {

    /**
     * Creates a {@code VortexPile}
     * @param cardPile The list of cards in this pile
     * @param id The id for this pile
     * @see Pile#Pile(java.util.List, java.lang.Integer)
     */
    public VortexPile(final List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setDrawLockCards(true);
        // Rule set 0 is used for both the empty and the non-empty pile, and the pile does not
        // expand.
        setRuleSet(0);
        setEmptyRuleSet(0);
        setAllowExpand(false);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.VORTEX);
        // Locking every card but the last is what limits moves to the top card, as the class
        // comment says.
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }

    @Override
    public Pile copy() {
        return new VortexPile(this);
    }

    public VortexPile(VortexPile pile) {
        super(pile);
    }
}
