/*
 * Configures a tableau pile of type WAVE_MOTION with rule set 7, empty rule set -1 and card value
 * 10, and scores it by whether it holds one complete run in a single suit.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class WaveMotionFreeCellStackPile extends Pile {

    public WaveMotionFreeCellStackPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setRuleSet(7);
        setEmptyImage(111);
        setEmptyRuleSet(-1);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.WAVE_MOTION);
        setCardValue(10);
    }

    @Override
    public Pile copy() {
        return new WaveMotionFreeCellStackPile(this);
    }

    @Override
    public int getScoreMultiplier(SolitaireGame.GameState game) {
        // Only a pile of exactly 13 cards is examined; any other size scores 0.
        if (this.size() == 13) {
            int suit = getCardPile().get(0).getCardSuit();
            boolean isSet = true;

            // a full set runs from King down to Ace in one suit
            for (int x = 0; x < 13; x++) {
                // Index x must hold rank 13 - x, so index 0 is 13 and index 12 is 1, and every
                // card must share the suit of the card at index 0. The loop does not exit early on
                // a mismatch.
                if (getCardPile().get(x).getCardRank() != 13 - x
                        || getCardPile().get(x).getCardSuit() != suit)
                    isSet = false;
            }
            if (isSet)
                return 13; // set was found
        }
        // The multiplier is 13 for a complete run and 0 otherwise; the game state argument is not
        // consulted.
        return 0;
    }

    public WaveMotionFreeCellStackPile(WaveMotionFreeCellStackPile pile) {
        super(pile);
    }
}
