package com.telvorix.solitairesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.SolitaireFactory;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireSaveGameState;
import com.telvorix.solitairesdk.games.CasinoGame;
import com.telvorix.solitairesdk.service.GameInit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import utils.DimenUtils;

/**
 * Helpers of the engine, the game service and the screens: making a queued move on a game, saving a
 * game to JSON and a file, rebuilding a game from its saved state, bitmap files, the network and
 * window insets.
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

    /**
     * The game of a saved state in JSON, with its moves played.
     */
    public static SolitaireGame jsonGameStateToSolitaireGame(String json) throws JsonSyntaxException {
        SolitaireSaveGameState state = SolitaireSaveGameState.fromJson(json);
        SolitaireGame game = gameStateToGame(state);
        playSolitaireGameToEndOfState(state, game, null);
        return game;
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
        return DimenUtils.dpToPx(context, dp);
    }

    /**
     * Saves the bitmap as a PNG in the app's files under that name.
     *
     * @return the path of the file
     */
    public static String saveBitmap(Context context, String fileName, Bitmap bitmap) throws IOException {
        File file = new File(context.getFilesDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    public static String writeBitmapToFile(Context context, String fileName, Bitmap bitmap) throws IOException {
        return saveBitmap(context, fileName, bitmap);
    }

    /**
     * @return true for a path that names a web address rather than a file
     */
    public static boolean containsUrl(String path) {
        return path.contains("://");
    }

    public static boolean isConnectedWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * Images load by themselves only over Wi-Fi.
     */
    public static boolean isAutoLoadAllowed(Context context) {
        return isConnectedWifi(context);
    }

    public static boolean isGooglePlaySerivcesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static boolean isFireBaseAvailable(Context context) {
        return isGooglePlaySerivcesAvailable(context) && !FirebaseApp.getApps(context).isEmpty();
    }

    /**
     * Pads the view with that id by the system bars, for a window drawn edge to edge.
     */
    public static void adjustForEdgeToEdge(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (view == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }
}
