package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Waste pile where every card is locked and the score multiplier is the number of cards held.
 */
public class DiscardPile extends WastePile {

    /**
     *
     * @param cardPile Card Pile that we will use as our card piles
     * @param players Number of players in the game
     */
    public DiscardPile(List<Card> cardPile, Integer players) {
        super(cardPile, players);
        setRuleSet(0);
        setEmptyRuleSet(0);
        setEmptyImage(111);
        setPileClass(PileClass.DISCARD);
        setPileType(PileType.DISCARD);
        setCardValue(10);
        // Every card is locked, so cards can be dropped here but never taken back out.
        setLockingMethod(LockingMethod.LOCK_ALL);
    }

    /**
     * This is a similar to a copy constructor.
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        return new DiscardPile(this);
    }


    /**
     * This gets the score multiplier, which is the size of the pile.
     *
     * @param state current game state.
     * @return score multiplier to display.
     */
    @Override
    public int getScoreMultiplier(SolitaireGame.GameState state) {
        // Grows with the pile, e.g. a pile of 20 cards gives a multiplier of 20, and an empty pile
        // gives 0.
        return size();
    }

    public DiscardPile(DiscardPile pile) {
        super(pile);
    }
}
