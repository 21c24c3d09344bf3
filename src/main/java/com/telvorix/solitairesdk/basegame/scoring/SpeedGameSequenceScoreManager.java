/*
 * Tracks runs of moves off the tableau for speed games while leaving per-move scores at zero, and
 * awards points for seconds left as the bonus. calculateScores clears all run and score state and
 * replays the whole move list through calculateScoreForMove, so each result depends only on the
 * list given. Subclasses override calculateScoreForMove and speedClear to add points. saveStats
 * writes the best run plus deck and tableau progress.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.games.SpeedSolitaireGame;

import java.util.List;

public class SpeedGameSequenceScoreManager extends BaseScoreManager {
    /**
     * Longest run from the last replay; currentRun counts the run in progress.
     */
    private int bestRun;
    private int currentRun;
    /**
     * Step value for subclasses; speedClear and any move from the undealt pile to the dealt pile
     * set it to zero.
     */
    protected int scoreInc;

    /**
     * Together with dealtPileId, identifies the pile pair whose transfer zeroes scoreInc.
     */
    final int undealtPileId;
    private final int dealtPileId;
    final int baseScore;
    /**
     * Points for each second left, multiplied in getBonusScore.
     */
    private final int scoreSecondsLeft;

    private int calculatedScore;

    public SpeedGameSequenceScoreManager(int undealtPileId,
                                         int dealtPileId,
                                         int baseScore,
                                         int scoreSecondsLeft) {
        super();
        this.undealtPileId = undealtPileId;
        this.dealtPileId = dealtPileId;
        this.baseScore = baseScore;
        this.scoreSecondsLeft = scoreSecondsLeft;
    }

    public int calculateScoreForMove(SolitaireGame game, Move move) {
        // Two tableau-to-non-tableau moves, a deck move, then one more give runs 1, 2, 0, 1,
        // leaving bestRun at 2.
        if (move.getOriginalPile(game).getPileClass() == Pile.PileClass.TABLEAU
                && move.getDestinationPile(game).getPileClass() != Pile.PileClass.TABLEAU) {
            currentRun++;
            if (currentRun > bestRun) {
                bestRun = currentRun;
            }
        } else {
            currentRun = 0;
        }

        if (move.getSourcePileId() == undealtPileId
                && move.getDestinationPileId() == dealtPileId) {
            scoreInc = 0;
        }
        return 0;
    }

    @Override
    public int calculateScores(SolitaireGame game, List<Move> moveList) {
        // The inherited result is discarded; speedClear must run before the loop so counts from an
        // earlier replay do not carry over.
        super.calculateScores(game, moveList);
        speedClear();
        for (Move move : moveList) {
            calculatedScore += calculateScoreForMove(game, move);
        }
        return calculatedScore;
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new SpeedGameSequenceScoreManager(this);
    }

    public void speedClear() {
        currentRun = 0;
        bestRun = 0;
        scoreInc = 0;
        calculatedScore = 0;
    }

    /**
     * Marks the seconds bonus as applying whether or not the game is won.
     */
    @Override
    public boolean alwaysAddBonus() {
        return true;
    }

    @Override
    public int getBonusScore(SolitaireGame game, List<Move> moveList) {
        // The game must be a SpeedSolitaireGame; 30 seconds left at 50 points each gives 1500.
        final int secondsPoints = (int) (((SpeedSolitaireGame) game).getSecondsLeft() * scoreSecondsLeft);
        // On a won game this also sets the game's winning score to Integer.MIN_VALUE, so calling
        // it changes game state as well as returning a value.
        if (game.isWinner()) {
            game.setWinningScore(Integer.MIN_VALUE);
        }
        return secondsPoints;
    }

    @Override
    public void saveStats(SolitaireGame game,
                          final SolitaireUserInterface sui,
                          final String gameClassName,
                          int moves,
                          long timeElapsed,
                          boolean win) {
        super.saveStats(game, sui, gameClassName, moves, timeElapsed, win);
        saveStat(sui, gameClassName, DatabaseUtils.StatDataType.RUNS, bestRun);
        if (mInitialDeckCount > 0 && game.usesPileClass(Pile.PileClass.DECK) && !game.usesPileClass(Pile.PileClass.DEALT)) {
            saveStat(sui, gameClassName, DatabaseUtils.StatDataType.DECK_CARDS_REMAINING, getDeckCount(game));
        }

        if (mInitialNonBuildingTableauCardCount > 0) {
            // Stores cards cleared: 20 at the start and 5 now gives 15.
            saveStat(sui, gameClassName, DatabaseUtils.StatDataType.TABLEAU_CARDS, mInitialNonBuildingTableauCardCount - getNonBuildingTableauCardCount(game));
        }
    }

    public SpeedGameSequenceScoreManager(SpeedGameSequenceScoreManager scoreManager) {
        super(scoreManager);
        // Copies the fixed pile ids and scoring settings.
        undealtPileId = scoreManager.undealtPileId;
        dealtPileId = scoreManager.dealtPileId;
        baseScore = scoreManager.baseScore;
        scoreSecondsLeft = scoreManager.scoreSecondsLeft;
    }
}
