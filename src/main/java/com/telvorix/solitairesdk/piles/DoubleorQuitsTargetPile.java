package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Discard pile of at most 48 cards where each card must double the rank of the one before it.
 */
public class DoubleorQuitsTargetPile extends DiscardPile {

    /**
     * Constructor
     *
     * @param cardPile Card Pile that we will use as our card piles
     * @param players  Number of players in the game
     */
    public DoubleorQuitsTargetPile(List<Card> cardPile, Integer players) {
        super(cardPile, players);
        setDrawLockCards(true);
        setMaxSize(48);
        setAceKingWrap(true);
        setLockingMethod(LockingMethod.LOCK_ALL);
    }

    /**
     * Tests if the cards can be added to this pile: a single card whose rank
     * is double the rank of the last card, wrapping past 13.
     *
     * @param cardPile cards that we will be adding to the game.
     * @return if the cards match the rules then they can be added.
     */
    @Override
    public boolean checkRules(List<Card> cardPile) {
        // Only one card at a time, and never onto an empty pile, so the first card must be placed
        // some other way.
        if (cardPile.size() == 1 && size() > 0) {
            int faceValue = cardPile.get(0).getCardRank();
            int lastCardValue = getLastCard().getCardRank();
            // Adds the last rank to itself, so this is twice the last rank, e.g. 5 gives 10.
            int sum = lastCardValue + getLastCard().getCardRank();
            if (sum == faceValue)
                return true;
            // Wraps past King, e.g. 9 doubles to 18, which becomes 5. Ranks up to 13 double to at
            // most 26, so one subtraction is enough.
            sum = sum - 13;
            if (sum == faceValue)
                return true;
        }
        return false;
    }

    /**
     * This is a similar to a copy constructor.
     *
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        return new DoubleorQuitsTargetPile(this);
    }

    public DoubleorQuitsTargetPile(DoubleorQuitsTargetPile pile) {
        super(pile);
    }
}
