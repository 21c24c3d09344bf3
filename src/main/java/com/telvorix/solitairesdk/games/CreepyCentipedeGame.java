/*
 * Builds a game with ten five-card CreepyPile tableaus (ids 1 to 10), a stock (11) and eight
 * discard piles (12 to 19) whose top card is hidden and whose card value is set to 10. Tapping the
 * stock runs a TableauDealer built with the stock id and tableau ids 1 and 5. After moves,
 * playCompulsiveMoves searches SCORPION-type piles for a complete same-suit run from King down to
 * Ace. It moves the first run it finds into the first empty discard pile and then stops.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.piles.CreepyPile;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

public class CreepyCentipedeGame extends CreepyCrawlyGame {
    private static final int TABLEAU_5 = 5;
    private static final int TABLEAU_1 = 1;
    private static final int TABLEAU_2 = 2;
    private static final int TABLEAU_3 = 3;
    private static final int TABLEAU_4 = 4;

    public CreepyCentipedeGame() {
        super();
        // The handler is registered after super(), for the DEAL action that setupPiles attaches to
        // pile 11.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new TableauDealer(11, TABLEAU_1, TABLEAU_5));
    }

    @Override
    public SolitaireGame copy() {
        return new CreepyCentipedeGame(this);
    }

    @Override
    public boolean playCompulsiveMoves() {
        Pile discardPile;
        for (Pile tableau : pileList) {
            if (tableau.getPileType() == Pile.PileType.SCORPION) {
                final int tableauSize = tableau.size();
                // Fewer than 13 cards cannot hold a King-to-Ace run, so smaller piles are skipped.
                if (tableauSize >= 13) {
                    int countSeq = 0;
                    for (int startScorpion = 0; startScorpion <= tableauSize - 1; startScorpion++) {
                        Card scorpionCard = tableau.get(startScorpion);
                        // A candidate starts at a King directly followed by a Queen. From the
                        // Queen, each adjacent pair must match the King's suit and step down by
                        // exactly one rank, and any break resets the count and ends the scan for
                        // that King.
                        if (scorpionCard.getCardRank() == 13 && startScorpion + 1 < tableauSize &&
                                tableau.get(startScorpion + 1).getCardRank() == 12) {
                            for (int count = startScorpion + 1; count <= tableauSize - 2; count++) {
                                Card secondCard = tableau.get(count);
                                Card thirdCard = tableau.get(count + 1);
                                if (scorpionCard.getCardSuit() == secondCard.getCardSuit() &&
                                        secondCard.getCardSuit() == thirdCard.getCardSuit() &&
                                        thirdCard.getCardRank() + 1 == secondCard.getCardRank()) {
                                    countSeq++;
                                } else {
                                    countSeq = 0;
                                    break;  //not a scorpion
                                }
                            }
                        }
                        // Queen down to Ace is 11 steps, so 11 means a full 13-card run. No card
                        // can follow an Ace and still match, so the run must also end at the
                        // bottom of the pile. For example, a 15-card pile with the King at index 2
                        // and Queen to Ace at 3 to 14 runs the inner loop 11 times and reaches 11.
                        if (countSeq == 11) {
                            for (Pile curPile : pileList) {
                                if (curPile instanceof DiscardPile &&
                                        curPile.size() == 0) {
                                    playSound(3);
                                    discardPile = curPile;
                                    getMoveQueue().pause();
                                    // The move starts at the King, and only the first empty
                                    // discard pile is used. Returning here removes at most one run
                                    // per call, and if no discard pile is empty the run stays in
                                    // place.
                                    addMove(discardPile, tableau, scorpionCard, false, false, 2);
                                    getMoveQueue().resume(true);
                                    return true;
                                }

                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void setupPiles() {
        // Ten piles of five cards take 50 cards before the stock is filled.
        final int CREEPY_SIZE = 5;

        addPile(new CreepyPile(cardDeck.deal(CREEPY_SIZE), TABLEAU_1));
        addPile(new CreepyPile(cardDeck.deal(CREEPY_SIZE), TABLEAU_2));
        addPile(new CreepyPile(cardDeck.deal(CREEPY_SIZE), TABLEAU_3));
        addPile(new CreepyPile(cardDeck.deal(CREEPY_SIZE), TABLEAU_4));
        addPile(new CreepyPile(cardDeck.deal(CREEPY_SIZE), TABLEAU_5));
        addPile(new CreepyPile(cardDeck.deal(CREEPY_SIZE), 6));
        addPile(new CreepyPile(cardDeck.deal(CREEPY_SIZE), 7));
        addPile(new CreepyPile(cardDeck.deal(CREEPY_SIZE), 8));
        addPile(new CreepyPile(cardDeck.deal(CREEPY_SIZE), 9));
        addPile(new CreepyPile(cardDeck.deal(CREEPY_SIZE), 10));

        addPile(new UnDealtPile(cardDeck.deal(100), 11)).setSolitaireAction(SolitaireAction.GameAction.DEAL);

        DiscardPile discard = new DiscardPile(null, 12);
        addPile(discard);
        discard.setShowTopCard(false);
        discard.setCardValue(10);

        discard = new DiscardPile(null, 13);
        addPile(discard);
        discard.setShowTopCard(false);
        discard.setCardValue(10);

        discard = new DiscardPile(null, 14);
        addPile(discard);
        discard.setShowTopCard(false);
        discard.setCardValue(10);

        discard = new DiscardPile(null, 15);
        addPile(discard);
        discard.setShowTopCard(false);
        discard.setCardValue(10);

        discard = new DiscardPile(null, 16);
        addPile(discard);
        discard.setShowTopCard(false);
        discard.setCardValue(10);

        discard = new DiscardPile(null, 17);
        addPile(discard);
        discard.setShowTopCard(false);
        discard.setCardValue(10);

        discard = new DiscardPile(null, 18);
        addPile(discard);
        discard.setShowTopCard(false);
        discard.setCardValue(10);

        discard = new DiscardPile(null, 19);
        addPile(discard);
        discard.setShowTopCard(false);
        discard.setCardValue(10);
    }

    /**
     * copy constructor
     */
    public CreepyCentipedeGame(CreepyCentipedeGame copy) {
        super(copy);
    }

    @Override
    public int helpPointer() {
        return 2130903127;
    }

}
