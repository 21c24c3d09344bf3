/*
 * Takes the score straight from the game and gives no bonus. It implements the interface directly
 * instead of extending BaseScoreManager, but uses that class's static saveStat. saveStats records
 * moves, time, score and a win flag in that order. The getters and saveWinStat are public and
 * overridable, so subclasses can change what is stored.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;

import java.util.List;

public class SparseScoreManager implements ScoreManager<SolitaireGame> {

    public SparseScoreManager() {
    }

    @Override
    public void init(SolitaireGame game) {
    }

    @Override
    public int getMovesWithNoScoreChange() {
        return 0;
    }

    @Override
    public boolean alwaysAddBonus() {
        return false;
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        // Holds no state, so a fresh instance is a full copy.
        return new SparseScoreManager();
    }

    @Override
    public int getCurrentScore(SolitaireGame game, List<Move> moveList) {
        return game.getGameScore();
    }

    @Override
    public int getBonusScore(SolitaireGame game, List<Move> moveList) {
        return 0;
    }

    @Override
    public void saveStats(SolitaireGame game,
                          final SolitaireUserInterface sui,
                          final String gameClassName,
                          int moves,
                          long timeElapsed,
                          boolean win) {
        BaseScoreManager.saveStat(sui, gameClassName, DatabaseUtils.StatDataType.MOVES, moves);
        BaseScoreManager.saveStat(sui, gameClassName, DatabaseUtils.StatDataType.TIME_ELAPSED, timeElapsed);
        saveScoreStats(game, sui, gameClassName, win);
        // Win is stored as 1 only when the caller reports a win and the game itself says it is
        // won; otherwise 0.
        saveWinStat(sui, gameClassName, DatabaseUtils.StatDataType.WIN, (win && game.isWinner()) ? 1 : 0);
    }

    public void saveScoreStats(SolitaireGame game, SolitaireUserInterface sui, String gameClassName, boolean win) {
        final int currentScore = getCurrentScore(game, game.getSolitaireHistory().getCurrentMoves());
        // The bonus is looked up only on a win or when alwaysAddBonus is true, which it is not
        // here. With a game score of 340 and no bonus, both SCORE and BASE_SCORE are 340.
        final int bonusScore = (win || alwaysAddBonus()) ? getBonusScore(game, game.getSolitaireHistory().getCurrentMoves()) : 0;
        BaseScoreManager.saveStat(sui, gameClassName, DatabaseUtils.StatDataType.SCORE, currentScore + bonusScore);
        BaseScoreManager.saveStat(sui, gameClassName, DatabaseUtils.StatDataType.BASE_SCORE, currentScore);
    }

    /**
     * All win values pass through this one overridable method before reaching saveStat.
     */
    public void saveWinStat(SolitaireUserInterface sui, String gameClassName, DatabaseUtils.StatDataType dataType, int value) {
        BaseScoreManager.saveStat(sui, gameClassName, dataType, value);
    }
}
