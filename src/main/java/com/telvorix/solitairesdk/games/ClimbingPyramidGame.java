/*
 * Plays the Pyramid game with a different covering test, in which a pile is covered when two piles
 * touching it hold cards.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.ArrayList;

public class ClimbingPyramidGame extends PyramidGame {

    public ClimbingPyramidGame() {
    }

    @Override
    public SolitaireGame copy() {
        return new ClimbingPyramidGame(this);
    }

    // A pile counts as covered while both piles touching it still hold cards.
    @Override
    public boolean isPileCovered(final int pileID, boolean trueFlip) {
        // A pile with no touch list, or with fewer than two touching piles, never reaches the
        // count of two and so is never covered. With trueFlip set, a touching pile in state 2 is
        // not counted even when it holds cards.
        int coveredCardCount = 0;
        ArrayList<Integer> touchedPile = getPile(pileID).getTouchedPile();
        if(touchedPile != null) {
            for (Integer touchedPileID : touchedPile) {
                Pile touchedCard = getPile(touchedPileID);
                final int pileSize = touchedCard.size();
                if (pileSize > 0) {
                    if(!trueFlip || (touchedCard.getPileState() != 2)) {
                        coveredCardCount++;
                    }
                }
            }
        }
        return coveredCardCount == 2;
    }

    public ClimbingPyramidGame(ClimbingPyramidGame game) {
        super(game);
    }

    @Override
    public int helpPointer() {
        return R.array.help_climbing_pyramid;
    }
}
