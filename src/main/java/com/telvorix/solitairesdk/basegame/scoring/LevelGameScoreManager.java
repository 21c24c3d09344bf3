/*
 * Saves level-game statistics in place of the base speed-game ones, taking the score from the
 * game's level score object. With logging on, a game of any other type is rejected. Otherwise, the
 * cast to LevelGame on the score line requires a level game.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.games.LevelGame;

public class LevelGameScoreManager extends SpeedGameScoreManager {

    @Override
    public void saveStats(SolitaireGame gameController, SolitaireUserInterface gameCommon, String gameId, int modeId, long timeElapsed, boolean gameSuccessful) {
        if (Constants.LOGGING && gameController.getGameType() != SolitaireGame.GameType.LEVEL) {
            throw new UnsupportedOperationException("This can only be used with Level games");
        }
        // Nothing is saved unless modeId is above 0, and modeId itself is stored as the MOVES
        // stat.
        if (modeId > 0) {
            saveStat(gameCommon, gameId, DatabaseUtils.StatDataType.MOVES, modeId);
            saveStat(gameCommon, gameId, DatabaseUtils.StatDataType.TIME_ELAPSED, timeElapsed);
            saveStat(gameCommon, gameId, DatabaseUtils.StatDataType.SCORE, ((LevelGame) gameController).getLevelScore().getScore());

            if (gameController.isShowHints()) {
                saveStat(gameCommon, gameId, DatabaseUtils.StatDataType.HINTS, gameController.getHintCount());
            }
            if (gameController.isUseUndo()) {
                saveStat(gameCommon, gameId, DatabaseUtils.StatDataType.UNDOS, gameController.getSolitaireHistory().getUndoCount());
            }
            // A win needs both the caller's success flag and the game's own winner check.
            saveStat(gameCommon, gameId, DatabaseUtils.StatDataType.WIN, gameSuccessful && gameController.isWinner() ? 1L : 0L);
        }
    }

}
