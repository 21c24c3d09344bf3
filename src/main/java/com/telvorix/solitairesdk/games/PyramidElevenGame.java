/*
 * Sets up a pyramid solitaire variant in which cards are paired by rank to a total of eleven.
 * setupPiles deals one card into each of 28 pyramid piles, each linked to the two piles that
 * overlap it. It then adds a stock, two dealt piles and a discard pile. Last, setRanks gives the
 * kings and queens new ranks; everything else comes from PyramidGame.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

@SuppressWarnings("WeakerAccess")
public class PyramidElevenGame extends PyramidGame {

    public PyramidElevenGame() {
        super();
    }

    /**
     * Delegates all state copying to PyramidGame; copy() relies on this constructor so that a
     * duplicated game is still a PyramidElevenGame.
     */
    public PyramidElevenGame(PyramidElevenGame copy) {
        super(copy);
    }

    @Override
    public SolitaireGame copy() {
        return new PyramidElevenGame(this);
    }

    @Override
    public int helpPointer() {
        // The value is returned unchanged to the caller of helpPointer.
        return 2130903286;
    }

    @Override
    public void setupPiles() {
        // The pyramid has seven rows numbered from the top, and pile n in row r is overlapped by
        // piles n+r and n+r+1. For example, pile 4 opens row 3 and is covered by piles 7 and 8.
        // Each pile takes a single card.
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 1).addTouchedPile(2, 3).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 2).addTouchedPile(4, 5).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 3).addTouchedPile(5, 6).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 4).addTouchedPile(7, 8).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 5).addTouchedPile(8, 9).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 6).addTouchedPile(9, 10).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 7).addTouchedPile(11, 12).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 8).addTouchedPile(12, 13).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 9).addTouchedPile(13, 14).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 10).addTouchedPile(14, 15).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 11).addTouchedPile(16, 17).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 12).addTouchedPile(17, 18).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 13).addTouchedPile(18, 19).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 14).addTouchedPile(19, 20).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 15).addTouchedPile(20, 21).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 16).addTouchedPile(22, 23).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 17).addTouchedPile(23, 24).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 18).addTouchedPile(24, 25).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 19).addTouchedPile(25,26).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 20).addTouchedPile(26,27).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 21).addTouchedPile(27,28).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        // Piles 22 to 28 form the bottom row, so nothing overlaps them and they get no touched
        // piles.
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 22).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 23).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 24).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 25).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 26).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 27).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_ELEVEN, cardDeck.deal(1), 28).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        for (Pile aPile : pileList) {
            aPile.setPileType(Pile.PileType.PYRAMID);
        }
        addPile(Pile.PileType.UNDEALT, cardDeck.deal(30), 40).setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // Both dealt piles use rule set 17 whether they hold cards or are empty.
        addPile(Pile.PileType.PYRAMID_DEALT, null, 41).setRuleSet(17).setEmptyRuleSet(17).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.PYRAMID_DEALT, null, 42).setRuleSet(17).setEmptyRuleSet(17).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        // The discard pile sets card value 10 and uses rule set 102 for both its empty and
        // non-empty states.
        addPile(Pile.PileType.PYRAMID_DISCARD, null, 43).setSolitaireAction(SolitaireAction.GameAction.PLAY).setCardValue(10).setRuleSet(102).setEmptyRuleSet(102);
        // Runs after every pile has been dealt, so ranks change only on the card objects in
        // cardDeck.cards. Any rank check made before this call sees the original king and queen
        // ranks.
        setRanks();
    }

    // Re-ranks queens and kings so that the king and queen of each suit add up to eleven.
    private void setRanks() {
        // Only ranks 12 and 13 in suits 1 to 4 are changed; rank 11 and all other cards keep their
        // rank. For example, in suit 2 the queen goes from 12 to 2 and the king from 13 to 9, and
        // 2 + 9 = 11.
        for (Card c : cardDeck.cards) {
            int rank = c.getCardRank();
            int suit = c.getCardSuit();
            // None of the new ranks is 12 or 13, so a card can match at most one branch of this
            // chain.
            if (rank == 13 && suit == 3) {
                c.setCardRank(10);
            } else if (rank == 12 && suit == 3) {
                c.setCardRank(1);
            } else if (rank == 13 && suit == 2) {
                c.setCardRank(9);
            } else if (rank == 12 && suit == 2) {
                c.setCardRank(2);
            } else if (rank == 13 && suit == 4) {
                c.setCardRank(8);
            } else if (rank == 12 && suit == 4) {
                c.setCardRank(3);
            } else if (rank == 13 && suit == 1) {
                c.setCardRank(7);
            } else if (rank == 12 && suit == 1) {
                c.setCardRank(4);
            }
        }
    }
}
