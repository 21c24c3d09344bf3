/*
 * Pile that takes any card, whether it is empty or not, locks every card it holds, and sets a card
 * value of 10. It draws with the foundation shadow artist, and its score multiplier is always 0.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class QueenPile extends Pile {

    public QueenPile(List<Card> cardPile, Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setRuleSet(0); // any card
        setEmptyRuleSet(0); // allow any empty rule
        setDrawLockCards(true);
        setCardValue(10);
        setLockingMethod(LockingMethod.LOCK_ALL);
    }

    @Override
    public Pile copy() {
        return new QueenPile(this);
    }

    @Override
    public ObjectArtistFactory.PileArtist getPreferedArtist() {
        return ObjectArtistFactory.PileArtist.FOUNDATION_SHADOW_PILE;
    }

    public QueenPile(QueenPile pile) {
        super(pile);
    }

    /**
     * Fixed at 0, whatever the game state or the number of cards the pile holds.
     */
    @Override
    public int getScoreMultiplier(SolitaireGame.GameState gameState) {
        return 0;
    }
}
