package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * This is the class that represents each pile in a klondike game.
 */
public class KlondikePile extends Pile {


    /**
     * Constructs a base pile
     *
     * @param cardPile the cards in the pile
     * @param id       the id of the pile
     */
    public KlondikePile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setRuleSet(6);
        setEmptyRuleSet(101);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.KLONDIKE_PILE);
        // Only the last card of the column is left unlocked.
        setLockingMethod(LockingMethod.UNLOCK_LAST);
        setPileStateSaveRule(1);
    }

    @Override
    public Pile copy() {
        return new KlondikePile(this);
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public KlondikePile(Pile toCopy) {
        super(toCopy);
    }
}
