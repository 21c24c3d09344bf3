/*
 * Scores a timed game in which moves onto a foundation earn a growing reward: 100, then 200, then
 * 300 and so on, while foundation moves follow one another, and any other move resets the run.
 * Foundation score is rebuilt by replaying the current move history through foundationScoreMove,
 * which shares scoreInc and the per-card tracker across moves and across calls. Only a
 * non-foundation move or onClear resets these. The end bonus adds a clearing bonus and 100 points
 * per whole second left of a three-minute limit.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import app.dispatch4.StringUtils;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.HashMap;
import java.util.List;

public class SpeedKlondikeScoreManager extends BaseScoreManager {
    private static final int SCORE_SECONDS_LEFT = 100;
    private static final int BASE_SCORE = 100; //+foundationPile
    private static final int BOARD_CLEARING_BONUS = 10000;
    private int scoreInc;
    /**
     * Maps the first card id of a foundation move to the amount it earned, so moving that card off
     * the foundation later subtracts the same amount; a repeat id overwrites the older entry.
     */
    private HashMap<Integer, Integer> mFoundationScoreTracker
            = new HashMap<Integer, Integer>();

    public SpeedKlondikeScoreManager(DealController dealController) {
        super(dealController);
    }

    public SpeedKlondikeScoreManager(SpeedKlondikeScoreManager scoreManager) {
        super(scoreManager);

    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new SpeedKlondikeScoreManager(this);
    }

    @Override
    public int getDeckScore(SolitaireGame solitaire, Move move) {
        // The superclass is still called, but its value is discarded, so deck moves score 0 here.
        super.getDeckScore(solitaire, move);
        return 0;
    }

    @Override
    public int getRevealedScore(SolitaireGame solitaire) {
        return 0;
    }

    @Override
    public int getFoundationScore(SolitaireGame solitaire) {
        int score = 0;
        final List<Move> moves = solitaire.getSolitaireHistory().getCurrentMoves();
        for (Move move : moves) {
            score += foundationScoreMove(solitaire, move);
        }
        return score;
    }

    /**
     * Returns this move's share of the foundation score. For example, three foundation moves in a
     * row return 100, 200 and 300 (600 in total), and a following tableau move returns 0 and
     * restarts the run at 100.
     */
    private int foundationScoreMove(SolitaireGame solitaire, Move move) {
        final Pile destinationPile = move.getDestinationPile(solitaire);
        if (destinationPile.getPileClass() == Pile.PileClass.FOUNDATION) {
            scoreInc += BASE_SCORE;
            mFoundationScoreTracker.put(move.getSourceFirstCardId(), scoreInc);
            return scoreInc;
        }
        // Resetting before the source check means a move off a foundation also breaks the run.
        scoreInc = 0;
        if (move.getSourcePile(solitaire).getPileClass() == Pile.PileClass.FOUNDATION
                && mFoundationScoreTracker.containsKey(move.getSourceFirstCardId())) {
            return -mFoundationScoreTracker.get(move.getSourceFirstCardId());
        } else {
            return 0;
        }
    }

    @Override
    public void onClear() {
        super.onClear();
        scoreInc = 0;
        mFoundationScoreTracker.clear();
    }

    @Override
    public int getBonusScore(SolitaireGame solitaire, List<Move> moves) {
        // Returning early keeps getFromEnd from being called on an empty list.
        if (moves.isEmpty()) {
            return 0;
        }
        int score = 0;
        if (solitaire.fullTargetCheck()) {
            score += BOARD_CLEARING_BONUS;
        }
        final Move last = (Move) StringUtils.getFromEnd(1, moves);
        final float secondsLeft = getSecondsLeft(last.getTimeStamp());
        // The cast truncates, so 45.7 seconds left gives 45 * 100 = 4500.
        score += SCORE_SECONDS_LEFT * (int)secondsLeft;
        return score;
    }

    /**
     * Treats the timestamp as milliseconds since the start. For example, 150000 gives 180 - 150 =
     * 30 seconds, and anything past 180 seconds clamps to 0.
     */
    public final float getSecondsLeft(long elapsedTime) {
        final float totalTimeAllowed = 60f * 3f;
        final float diff = totalTimeAllowed - elapsedTime / 1000f;
        if (diff > 0f) {
            return diff;
        } else {
            return 0f;
        }
    }
}
