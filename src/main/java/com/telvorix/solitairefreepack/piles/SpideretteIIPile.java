/*
 * Replaces the inherited lock scan: descending ranks of any suit stay movable, but only same-suit
 * steps count toward a run, and a count of twelve sends the run to the game's discard pile and
 * sets runMade for the inherited saveCondition.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.games.SpideretteIIGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class SpideretteIIPile extends SpiderettePile {

    private static final long serialVersionUID = -495712664109993648L;

    public SpideretteIIPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);
    }

    @Override
    public void checkLocks() {
        if (size() > 0) {
            int runCount = 0;
            for (Card c : getCardPile()) {
                c.setCardLock(1);
            }
            getCardPile().get(getCardPile().size() - 1).setCardLock(0);
            getCardPile().get(getCardPile().size() - 1).setFaceUp(true);
            if (size() > 1) {
                // loop backwards through pile, starting at the second from the top
                for (int i = getCardPile().size() - 2; i >= 0; i--) {
                    Card upperCard = getCardPile().get(i);
                    Card lowerCard = getCardPile().get(i + 1); // gets the card below the current card
                    // lowerCard must already be unlocked, so the scan only extends an unbroken
                    // chain up from the top card.
                    if (upperCard.isFaceUp() && upperCard.isLocked() && lowerCard.isUnLocked()) {
                        // Rank alone unlocks a card, so a mixed-suit sequence can still be moved.
                        if (upperCard.getCardRank() == lowerCard.getCardRank() + 1) {
                            upperCard.setCardLock(0);
                            // Twelve same-suit steps link thirteen cards, such as King down to Ace
                            // of one suit.
                            if (upperCard.getCardSuit() == lowerCard.getCardSuit())
                                runCount++;
                            if (runCount == 12) {// unlocks the cards as they are checked
                                this.runMade = true;
                                gameRef.getSoundManager().play(6);
                                // upperCard is the highest card of the run.
                                gameRef.makeMove(((SpideretteIIGame) gameRef).discardPile, this, upperCard, true, false, true,
                                        2);
                            }
                        }
                    }
                }
            }
        }
    }

}
