/*
 * Scores Aces Up moves on top of sequence scoring, through the scoreInc, currentRun and bestRun
 * counters it inherits. A tableau card moved off the tableau earns a growing increment and
 * lengthens the run. Any move from another pile class resets the run and the increment, and a
 * deck-to-waste deal costs 10.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class AcesUpSequenceScoreManager extends SequenceScoreManager {
    public AcesUpSequenceScoreManager(AcesUpSequenceScoreManager orig) {
        super(orig);
    }

    public AcesUpSequenceScoreManager() {
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new AcesUpSequenceScoreManager(this);
    }

    /**
     * Reports no deck cards at all, whatever the deck holds.
     */
    @Override
    public int getDeckCount(SolitaireGame game) {
        return 0;
    }

    @Override
    public int getCustomScore(SolitaireGame game, Move move) {
        final Pile.PileClass originPC = move.getOriginalPile(game).getPileClass();
        if (originPC == Pile.PileClass.TABLEAU) {
            // Tableau-to-tableau moves fall through to 0 and leave the run and the increment
            // untouched.
            if (move.getDestinationPile(game).getPileClass() != Pile.PileClass.TABLEAU) {
                // The increment grows by 10 per scoring move: after a reset to -10, successive
                // discards return 0, 10, 20 and so on.
                scoreInc += 10;
                if (++currentRun > bestRun) {
                    bestRun = currentRun;
                }
                return scoreInc;
            }
        } else {
            // Any move that doesn't start on the tableau ends the run, even when it scores nothing
            // itself.
            currentRun = 0;
            scoreInc = -10;
            if (move.getOriginalPile(game).getPileClass() == Pile.PileClass.DECK
                    && move.getDestinationPile(game).getPileClass() == Pile.PileClass.WASTE){
                return -10;
            }
        }
        return 0;
    }
}
