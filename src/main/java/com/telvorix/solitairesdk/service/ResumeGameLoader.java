/*
 * Rebuilds a game from saved JSON, or creates a fresh one from SolitaireFactory when there is no
 * saved state or it cannot be parsed. Saved moves are then replayed if needed. The listener is
 * told about the game before playback starts, and the game ends in WAITING once playback completes
 * or when none is needed.
 */
package com.telvorix.solitairesdk.service;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.SolitaireFactory;
import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireSaveGameState;
import com.telvorix.solitairesdk.utils.Utils;

public class ResumeGameLoader {
    private static final String TAG = "ResumeGameLoader";

    public SolitaireGame loadGame(@Nullable String jsonEncodedState, GameInit gameInit, SolitaireLoadedListener solitaireLoadedListener){
        SolitaireGame solitaireGame;
        SolitaireSaveGameState gameState = null;
        boolean loadMoveHistory = false;


        // Check to see if we have a saved file
        if (jsonEncodedState != null) {

            try {
                // A parse failure leaves gameState null, which sends the code to the fresh-game
                // branch below.
                gameState = SolitaireSaveGameState.fromJson(jsonEncodedState);
            } catch(JsonSyntaxException e) {
                e.printStackTrace();
            }

            //could the saved state be parsed?
            if (gameState != null) {
                // convert to game
                solitaireGame = Utils.gameStateToGame(gameState);

                CrashReporter.log(3, TAG, "Loaded game: " + solitaireGame.toString());
            } else {
                solitaireGame = SolitaireFactory.getSolitaireGame(gameInit);
            }
        } else {
            solitaireGame = SolitaireFactory.getSolitaireGame(gameInit);
        }

        // Replay happens only when the save has moves and their count differs from the game's
        // current history. Saved 5 against rebuilt 0 replays. Saved 5 against 5 does not.
        int mov1 = gameState != null ? gameState.getMoveHistory().length : 0;
        int mov2 = solitaireGame.getSolitaireHistory().getMoveHistory().size();
        loadMoveHistory = mov1 > 0 && mov1 != mov2;

        //saved moves still have to be replayed, so mark the game as loading
        if (loadMoveHistory)
            solitaireGame.setGameState(SolitaireGame.GameState.LOADING);

        // Remote game: record the saved moves into the history instead of playing them back
        if (Constants.LOGGING && gameInit.action == GameInit.ACTION_REMOTE_GAME) {

            // For remote games the saved moves are only pushed as undo entries and the history is
            // restarted. Replay is skipped and the game goes straight to WAITING. This whole
            // branch runs only when logging is on.
            if (gameState != null) {
                for (Move move : gameState.getMoveHistory()) {
                    solitaireGame.getSolitaireHistory().saveUndo(solitaireGame, move);
                }
                solitaireGame.getSolitaireHistory().restart();
            }
            loadMoveHistory = false;
            solitaireGame.setGameState(SolitaireGame.GameState.WAITING);
        }


        //always return the result
        if (solitaireLoadedListener != null)
            solitaireLoadedListener.onLoad(solitaireGame);

        if (loadMoveHistory) {
            try {
                // Playback receives setWaitingState as its completion callback. A playback
                // exception is logged and not rethrown, so the game is still returned.
                Utils.playSolitaireGameToEndOfState(gameState, solitaireGame, ResumeGameLoader::setWaitingState);
            } catch (Exception e) {
                CrashReporter.log(Log.ERROR, TAG, "Error playing back game", e);
            }
        } else {
            setWaitingState(solitaireGame);
        }
        return solitaireGame;
    }

    private static void setWaitingState(SolitaireGame game){
        game.setGameState(SolitaireGame.GameState.WAITING);
    }
}
