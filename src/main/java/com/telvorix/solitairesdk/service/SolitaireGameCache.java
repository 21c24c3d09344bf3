/*
 * Keeps up to 10 games in an LRU cache keyed by game id. On a miss it starts a ResumeGameTask on
 * that id's serial executor and caches the result before passing it on. Saves use the same per-id
 * executor, so a save and a later load of one game run in order.
 */
package com.telvorix.solitairesdk.service;

import android.content.Context;
import android.util.LruCache;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class SolitaireGameCache {
    private LruCache<Integer, SolitaireGame> mGameCache = new LruCache<>(10);

    public SolitaireGameCache() {}

    private SolitaireGame get(int key){
        return mGameCache.get(key);
    }

    private void put(SolitaireGame solitaireGame, int id){
        mGameCache.put(id, solitaireGame);
    }

    public void getSolitaireGame(Context context, GameInit gameInit, SolitaireLoadedListener solitaireLoadedListener){
        int desiredGameId = gameInit.gameId;
        SolitaireGame solitaireGame = get(desiredGameId);
        // On a cache hit the listener is called at once, on the caller's thread.
        if(solitaireGame != null){
            solitaireLoadedListener.onLoad(solitaireGame);
            return;
        }

        // The loaded game is cached under the requested id rather than under its own getGameId.
        // The caller is notified only after that put.
        final SolitaireLoadedListener myLoadedListener = solitaireGame1 ->
                putAndNotify(this, desiredGameId, solitaireLoadedListener, solitaireGame1);


        // The listener fires from inside the loader, on the task's background thread rather than
        // the main thread.
        new ResumeGameTask(context, myLoadedListener)
            .executeOnExecutor(ExecutorFactory.getExecutor(gameInit.gameId), gameInit);
    }

    private static void putAndNotify(SolitaireGameCache gameCache, int desiredGameId, SolitaireLoadedListener solitaireLoadedListener, SolitaireGame solitaireGame1) {
        gameCache.put(solitaireGame1, desiredGameId);
        solitaireLoadedListener.onLoad(solitaireGame1);
    }

    public void onGameCreated(SolitaireGame game){
        put(game, game.getGameId());
    }

    /**
     * Listeners are cleared and the state is stepped through PAUSED to WAITING. A copy is then
     * handed to the background save, so the save writes that snapshot and not the live game.
     */
    public void saveGame(Context context, SolitaireGame game){
        game.clearListeners();
        game.setGameState(SolitaireGame.GameState.PAUSED);
        game.setGameState(SolitaireGame.GameState.WAITING);
        SolitaireGame copy = game.copy();
        final SaveGameTask task = new SaveGameTask(context);
        task.executeOnExecutor(ExecutorFactory.getExecutor(game.getGameId()), copy);
    }
}
