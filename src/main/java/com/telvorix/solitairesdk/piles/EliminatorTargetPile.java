package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Discard pile that wraps between Ace and King and keeps every card locked.
 */
public class EliminatorTargetPile extends DiscardPile {

    /**
     *
     * @param cardPile Card Pile that we will use as our card piles
     * @param players Number of players in the game
     */
    public EliminatorTargetPile(List<Card> cardPile, Integer players) {
        super(cardPile, players);
        setEmptyImage(111);
        setEmptyRuleSet(-1);
        setRuleSet(8);
        setAceKingWrap(true);
        // Every card is locked, so played cards can never be taken back.
        setLockingMethod(LockingMethod.LOCK_ALL);
    }

    /**
     * This is a similar to a copy constructor.
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        // Goes through the copy constructor so the copy stays an EliminatorTargetPile.
        return new EliminatorTargetPile(this);
    }

    public EliminatorTargetPile(EliminatorTargetPile pile) {
        super(pile);
    }
}
