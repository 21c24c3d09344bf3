/*
 * Adds memory-game scoring on top of BaseScoreManager. Each move is scored from its pile ids,
 * while a streak of consecutive discards and a count of tried cards carry over between calls. The
 * tried count becomes a mismatch statistic when stats are saved. Both counters are transient and
 * the copy constructor passes on only base state, so a copy starts them at zero; onClear also
 * resets them.
 */
package com.telvorix.solitairesdk.games;

import androidx.datastore.core.a_2;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.data.DatabaseUtils;

public class MemoryScoreManager extends BaseScoreManager {

    private transient int numberOfPairsInARow;
    private transient int numberOfTriedCards;

    public MemoryScoreManager() {
    }

    public MemoryScoreManager(MemoryScoreManager copy) {
        super(copy);
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new MemoryScoreManager(this);
    }

    @Override
    public int getCustomScore(SolitaireGame solitaireGame, Move move) {
        int score = 0;
        if (solitaireGame instanceof BaseMemoryGame) {
            BaseMemoryGame memoryGame = (BaseMemoryGame) solitaireGame;
            // A move whose source id exceeds its destination id by exactly numberOfNormalPiles
            // costs 10 points, counts as a tried card and ends the streak.
            int moveLength = move.getSourcePileId() - move.getDestinationPileId();
            if (moveLength == memoryGame.numberOfNormalPiles) {
                score = -10;
                numberOfTriedCards++;
                numberOfPairsInARow = 0;
            }
            // Both checks can apply to one move. After a reset the streak becomes 1, which is odd,
            // so no bonus follows.
            if (move.getDestinationPileId() == memoryGame.getDiscardPileId()) {
                ++numberOfPairsInARow;
                // Only even streak values take the bonus path, such as the second and fourth
                // discards in a row; odd values return the plain score.
                if (numberOfPairsInARow % 2 == 0) {
                    // bonus for consecutive pairs
                    return a_2.divideMultiplyAdd(numberOfPairsInARow, 2, 100, score);
                }
            }
        }
        return score;
    }

    @Override
    public void onClear() {
        super.onClear();
        numberOfTriedCards = 0;
        numberOfPairsInARow = 0;
    }

    @Override
    public int getLockedCardCount(SolitaireGame solitaireGame) {
        // Locked and revealed cards contribute nothing to memory scores.
        return 0;
    }

    @Override
    public int getRevealedScore(SolitaireGame solitaireGame) {
        return 0;
    }

    @Override
    public void saveStats(SolitaireGame game, SolitaireUserInterface sui, String gameNameAPI, int endScore, long startTime, boolean wasInitialized) {
        super.saveStats(game, sui, gameNameAPI, endScore, startTime, wasInitialized);
        // The mismatch stat halves the tried count, rounding down, so 5 records 2.
        saveStat(sui, gameNameAPI, DatabaseUtils.StatDataType.MISMATCHES, numberOfTriedCards / 2);
    }
}
