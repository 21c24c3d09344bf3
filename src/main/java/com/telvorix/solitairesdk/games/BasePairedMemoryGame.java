/*
 * Turns the memory deal into matched pairs. After the base deal, the top cards of all face-down
 * piles are shuffled with the deck's seed and consumed two at a time. The second card of each pair
 * is rewritten to the first card's rank and suit. Two cards match only when both rank and suit are
 * equal.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CustomRandom;

import java.util.Collections;
import java.util.LinkedList;

public abstract class BasePairedMemoryGame extends BaseMemoryGame {

    public BasePairedMemoryGame(int gameId) {
        super(gameId);
    }

    @Override
    public boolean areCardsPaired(Card cardA, Card cardB) {
        return (cardA.getCardRank() == cardB.getCardRank() && cardA.getCardSuit() == cardB.getCardSuit());
    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        // pair up cards that MUST be paired
        LinkedList<Card> lastCards = new LinkedList<Card>();
        for (int i = 1; i <= numberOfNormalPiles; i++) {
            lastCards.add(getPile(i).getLastCard());
        }
        // Seeding from the deck makes the same deal seed produce the same pairing.
        Collections.shuffle(lastCards, new CustomRandom(getCardDeck().getSeed()));

        // Cards are consumed two per pass, so an even number of face-down piles is required.
        // areCardsPairable always returns true here, so cardB is simply the next card, while
        // overrides make the inner loop skip ahead to the first acceptable partner.
        while (!lastCards.isEmpty()){
            int k = 0;
            Card cardA = lastCards.get(k++);
            Card cardB = lastCards.get(k++);
            while (!areCardsPairable(cardA, cardB)){
                cardB = lastCards.get(k++);
            }
            lastCards.remove(cardA);
            lastCards.remove(cardB);
            cardB.setCardRank(cardA.getCardRank());
            cardB.setCardSuit(cardA.getCardSuit());
        }

    }

    public boolean areCardsPairable(Card cardA, Card cardB) {
        return true;
    }

    @Override
    public boolean isPairingGame() {
        return true;
    }

    public BasePairedMemoryGame(BasePairedMemoryGame basePairedMemoryGame) {
        super(basePairedMemoryGame);
    }
}
