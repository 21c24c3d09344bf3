package com.telvorix.solitairesdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

import com.google.gson.Gson;
import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.SolitaireFactory;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireSaveGameState;
import com.telvorix.solitairesdk.games.CasinoGame;
import com.telvorix.solitairesdk.service.GameInit;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * Helpers of the engine and the game service: making a queued move on a game, saving a game to
 * JSON and a file, and rebuilding a game from its saved state.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Makes a move that came through the move queue on the game. The move is copied, because a
     * queued move can no longer be changed; its pile states go with it.
     *
     * @param runAutoPlay false to keep the game from adding auto-play moves of its own after it
     * @return true once the move is made
     */
    public static boolean handleMove(SolitaireGame game, Move move, boolean runAutoPlay) {
        Move copy = move.copy();
        copy.setUndoPointer(move.getUndoPointer());
        copy.setConditionQueue(move.getConditionQueue());
        copy.setRunAutoPlay(runAutoPlay && move.getRunAutoPlay());
        return game.makeMove(Collections.singletonList(copy));
    }

    /**
     * The name of the file a game's state is saved in; one per game id.
     */
    public static String getFileNameFromId(int gameId) {
        return "game" + gameId + ".sav";
    }

    public static String solitaireGameToJson(SolitaireGame game) {
        return new Gson().toJson(new SolitaireSaveGameState(game));
    }

    /**
     * Builds the game of a saved state, dealt from its seed, with its time, hints, id and cash.
     * The saved moves are not played; see playSolitaireGameToEndOfState.
     */
    public static SolitaireGame gameStateToGame(SolitaireSaveGameState state) {
        GameInit gameInit = state.getGameInit();
        if (gameInit == null) {
            gameInit = new GameInit(state.getGameId(), state.getDeckSeed());
        }
        gameInit.deckSeed = state.getDeckSeed();
        SolitaireGame game = SolitaireFactory.getSolitaireGame(gameInit, false);
        game.postInit(gameInit);
        game.setUUID(state.getUUID());
        game.setElapsedTime(state.getElapsedTime());
        game.setHintCount(state.getHintCount());
        if (game instanceof CasinoGame && state.getCash() != null) {
            ((CasinoGame) game).setCash(state.getCash());
        }
        return game;
    }

    /**
     * Plays the saved moves that were in play (those before the saved undo pointer) on the game, in
     * order and at once. Moves the game would add by itself (auto play, follow-ups) are held back,
     * as they are among the saved moves. Then the callback gets the game.
     */
    public static void playSolitaireGameToEndOfState(SolitaireSaveGameState state, SolitaireGame game,
                                                     Consumer<SolitaireGame> onDone) {
        Move[] moves = state.getMoveHistory();
        int inPlay = Math.min(moves.length, state.getUndoPointer());
        game.setFreezeMoves(true);
        try {
            for (int i = 0; i < inPlay; i++) {
                Move move = moves[i].copy();
                move.setRunAutoPlay(false);
                game.makeMove(Collections.singletonList(move));
            }
        } finally {
            game.setFreezeMoves(false);
        }
        game.calculateScore();
        if (onDone != null) {
            onDone.accept(game);
        }
    }

    public static void writeObjectToFile(String fileName, Serializable object, Context context) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
            out.writeObject(object);
        }
    }

    public static Object readObjectFromFile(Context context, String fileName) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName))) {
            return in.readObject();
        }
    }

    public static boolean deleteFile(Context context, String fileName) {
        return context.deleteFile(fileName);
    }

    /**
     * A bitmap saved in the app's files, or null when there is none.
     */
    public static Bitmap readBitmapFromFile(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
