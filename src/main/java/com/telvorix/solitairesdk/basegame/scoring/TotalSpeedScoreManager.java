/*
 * Gives 500 points for each recorded move onto a discard pile. End bonuses are added when pile 5
 * or pile 7 is empty, and 10 points for each whole second under 100 seconds. The discard count is
 * rebuilt from the full recorded move list on every score request and is kept for the
 * TWENTY_ONE_BONUS stat.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;

import java.util.List;

public class TotalSpeedScoreManager extends SparseScoreManager {
    public static final int SCORE_21 = 500;
    public static final int SCORE_DECK_USED = 10000;
    public static final int SCORE_DISCARD_UNUSED = 1500;
    public static final int SCORE_SECONDS_LEFT = 10;

    private int mNumberOf21s = 0;

    public TotalSpeedScoreManager() {
    }

    public TotalSpeedScoreManager(TotalSpeedScoreManager source) {
        this.mNumberOf21s = source.mNumberOf21s;
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new TotalSpeedScoreManager(this);
    }

    @Override
    public int getCurrentScore(SolitaireGame solitaire, List<Move> recordedMoves) {
        // Reset first so that repeated calls over the same move list do not add up.
        mNumberOf21s = 0;
        for (Move move : recordedMoves) {
            if (move.getDestinationPile(solitaire).getPileClass() == Pile.PileClass.DISCARD) {
                mNumberOf21s++;
            }
        }
        return mNumberOf21s * SCORE_21;
    }

    @Override
    public int getBonusScore(SolitaireGame solitaire, List<Move> moves) {
        int score = 0;
        if (solitaire.getPile(5).isEmpty()) {
            score += SCORE_DECK_USED;
        }
        if (solitaire.getPile(7).isEmpty()) {
            score += SCORE_DISCARD_UNUSED;
        }
        // Elapsed time is divided by 1000 and truncated. For example, 73500 gives 73 seconds, 100
        // - 73 = 27, and 270 points; at or past 100 seconds no time bonus is added.
        int diff = 100 - (int) (solitaire.getElapsedTime() / 1000);
        if (diff > 0) {
            score += diff * SCORE_SECONDS_LEFT;
        }
        return score;
    }

    @Override
    public void saveStats(SolitaireGame solitaire, SolitaireUserInterface sui, String gameClass, int cardSet, long score, boolean won) {
        super.saveStats(solitaire, sui, gameClass, cardSet, score, won);
        // Records the count from the most recent getCurrentScore call.
        BaseScoreManager.saveStat(sui, gameClass, DatabaseUtils.StatDataType.TWENTY_ONE_BONUS, mNumberOf21s);
    }
}
