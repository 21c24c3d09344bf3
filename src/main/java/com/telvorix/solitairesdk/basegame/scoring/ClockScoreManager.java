/*
 * Scores a game by consecutive runs. Each move onto a tableau pile other than the CLOCK_KING pile
 * extends the run and raises the per-move increment by 10, and any other move resets both. The
 * longest run is kept in bestRun and saved as the RUNS statistic. onClear resets all three
 * counters for a new game.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;

import java.util.List;

public class ClockScoreManager extends BaseScoreManager {

    private static final int SCORE_INC = 10;
    private transient int currentRun;
    private transient int bestRun;


    public ClockScoreManager() {

    }

    /**
     * Left empty, so the base class initialisation does not run for this manager.
     */
    @Override
    public void init(SolitaireGame gameController) {
    }

    @Override
    public int calculateScores(SolitaireGame game, List<Move> moves) {
        return getHistoryScores(game, moves);
    }

    @Override
    public int calculateHistoryScores(SolitaireGame game, Move move) {
        return getCustomScore(game, move);
    }

    @Override
    public int getCustomScore(SolitaireGame game, Move move) {
        // Example: three qualifying moves in a row return 10, 20 and 30. A fourth move onto
        // another pile class returns 0 and starts the run over.
        if (move.getDestinationPile(game).getPileClass() == Pile.PileClass.TABLEAU && move.getDestinationPile(game).getPileType() != Pile.PileType.CLOCK_KING) {
            scoreInc += SCORE_INC;
            currentRun++;
            if (currentRun > bestRun) {
                bestRun = currentRun;
            }

        } else {
            currentRun = 0;
            scoreInc = 0;
        }
        return scoreInc;
    }

    /**
     * Running increment returned by getCustomScore; it grows only while the current run continues.
     */
    private transient int scoreInc = 0;

    @Override
    public void onClear() {
        scoreInc = 0;
        currentRun = 0;
        bestRun = 0;
    }

    @Override
    public void saveStats(SolitaireGame game, SolitaireUserInterface gameCommon, String gameId, int modeId, long elapsedTime, boolean gameliberated) {
        super.saveStats(game, gameCommon, gameId, modeId, elapsedTime, gameliberated);
        saveStat(gameCommon, gameId, DatabaseUtils.StatDataType.RUNS, bestRun);
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new ClockScoreManager(this);
    }

    public ClockScoreManager(ClockScoreManager clockScoreManager) {
        super(clockScoreManager);
    }
}
