/*
 * A bound Android service that owns the current SolitaireGame and the SolitaireGameEngine driving
 * it. A worker thread started in onCreate waits on gameInitQueue. queueGame replaces the queue
 * contents and wakes it, and the worker serves only the newest GameInit through the game cache,
 * passing the service as the load listener. onLoad installs a loaded game, saves the one it
 * replaces, restarts the engine and tells registered listeners. New games are created through
 * gameControl or createNewGame, both ending in onGameCreated. Nulling the binder in onDestroy ends
 * the worker loop.
 */
package com.telvorix.solitairesdk.service;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.view.ViewConfiguration;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonSyntaxException;
import com.telvorix.challenges.DailyChallengesManager;
import com.telvorix.challenges.WinnableChallengesKt;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitaire.SolitaireFactory;
import com.telvorix.solitaire.SoundSystem;
import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.SolitaireGameEngine;
import com.telvorix.solitairesdk.activities.BaseUserInterface;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.utils.Utils;
import com.telvorix.solitairesdk.views.SolitaireTouchRouter;
import com.telvorix.utils.FirebaseHelper;

import java.util.ArrayList;
import java.util.LinkedList;

public class SolitaireService extends Service implements SolitaireLoadedListener, SharedPreferences.OnSharedPreferenceChangeListener,
        Runnable {

    public static final String SETTINGS_POSTFIX = "_settings";
    private static final String TAG = "SolitaireService";
    /**
     * Also the monitor for the worker's wait and the notify calls, so every access to it holds its
     * lock.
     */
    private final LinkedList<GameInit> gameInitQueue = new LinkedList<>();
    /**
     * Package-private because NewGameObservable reads it to build each GameInit.
     */
    final GameInitFactory mGameInitFactory = new WorkerGameInitFactory();
    /**
     * Doubles as the worker loop's run flag: the loop runs while it is non-null, and onDestroy
     * clears it.
     */
    private IBinder binder = new LocalBinder();
    private ArrayList<SolitaireEngineLoadedListener> solitaireLoadedListeners;
    private SolitaireGame solitaireGame;
    private SolitaireGameEngine mGameEngine;

    /**
     * Id of the most recently queued game. onLoad drops any loaded game with another id, so if 3
     * and then 5 are queued quickly, a late load of game 3 is ignored.
     */
    private int mGameId;

    private SolitaireGameSettings mGameSettings;

    private final SolitaireGameCache mSolitaireGameCache = new SolitaireGameCache();

    private Disposable disposable;

    public SolitaireGame getSolitaireGame() {
        return solitaireGame;
    }

    /**
     * Return the communication channel to the service. May return null if
     * clients can not bind to the service.
     *
     * @param intent Unused
     * @return the binder of this service, or null once the service is destroyed
     */
    @Override
    public IBinder onBind(final Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Thread worker = new Thread(this);
        worker.setName(TAG);
        worker.start();
    }

    @Override
    public void onDestroy() {
        // Locks the same monitor as the synchronized listener methods, so teardown cannot
        // interleave with registration or notification.
        synchronized (this) {
            GameSettings.unregisterOnPreferenceChangeListener(this, this);
            stopGameEngine();
            solitaireGame = null;
            solitaireLoadedListeners = null;
            binder = null;

            if (disposable != null) {
                disposable.dispose();
            }
        }
        // Wakes a worker blocked in wait so it re-checks the binder, now null, and exits.
        synchronized (gameInitQueue) {
            gameInitQueue.notifyAll();
        }
        super.onDestroy();
    }

    /**
     * Called when Game is finished loading.
     *
     * @param solitaireGame Loaded Game
     */
    @Override
    public void onLoad(final SolitaireGame solitaireGame) {
        if (solitaireGame.getGameId() != mGameId) {
            return;
        }
        // Listeners are cleared before new ones are attached. A game that rejects the sound
        // listener is still installed.
        solitaireGame.clearListeners();
        try {
            solitaireGame.registerSoundListener(SoundSystem.getSoundSystemInstance());
        } catch (UnsupportedOperationException exception) {
        }
        solitaireGame.setUserInterface(new BaseUserInterface(getApplicationContext()));
        // The game being replaced is saved before the field is overwritten. onGameCreated nulls
        // the field first, so replaced games are not saved on that path.
        if (this.solitaireGame != null) {
            startSaveGameTask(this.solitaireGame);
        }
        updateGameSettings(solitaireGame);
        this.solitaireGame = solitaireGame;
        // The old engine is destroyed before its replacement starts, so the new engine's thread
        // never runs alongside it.
        stopGameEngine();
        mGameEngine = new SolitaireGameEngine(solitaireGame,
                new SolitaireTouchRouter(ViewConfiguration.get(getApplicationContext())
                        .getScaledTouchSlop()));
        mGameEngine.startThread();
        informListeners(mGameEngine);
    }

    /**
     * Handles when game preferences are changed or a new game is selected.
     */
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        final int shuffleButtonHeight = Constants.SHUFFLE_BUTTON_HEIGHT;
        // The field is read once so both null checks below see the same game even if another
        // thread replaces it.
        final SolitaireGame localSolitaireGameCopy = solitaireGame;
        if (key.equals("game_id")) {
            int newGameId = GameSettings.getCurrentGameID(this);
            // Queues only when no game is installed or the id changed. For example, with game 1
            // installed and the preference set to 4, GameInit(4, 0) is queued.
            if (localSolitaireGameCopy == null || mGameId != newGameId) {
                GameInit gameInit = new GameInit(newGameId, 0L);
                queueGame(gameInit);
            }
            // Switching to any game other than Klondike ends a running daily challenge.
            if (newGameId != DatabaseUtils.GameInfo.KLONDIKE.getId()) {
                DailyChallengesManager.getInstance(this).finishChallenge();
            }
        } else if (localSolitaireGameCopy != null) {
            // Other keys only update settings once a game exists.
            GameSettings.updateSetting(sharedPreferences, getGameSettings(),key);
        }
    }

    public void queueInitalGame() {
        GameInit gameInit = new GameInit();
        gameInit.gameId = GameSettings.getCurrentGameID(this);
        gameInit.deckSeed = 0;
        queueGame(gameInit);
    }

    /**
     * Refreshes the UI on the existing GameEngine.
     */
    public void refreshUi() {
        if (solitaireGame != null) {
            solitaireGame.setUserInterface(new BaseUserInterface(getApplicationContext()));
        }
        final SolitaireGameEngine engine = this.mGameEngine;
        if (engine != null) {
            engine.refreshWinListener();
        }
    }

    /**
     * Duplicate registrations are ignored. If an engine exists and its game is live, the listener
     * gets it at once. If the game has ended or been won, a fresh game with the same id is created
     * instead, and the listener hears of it when onLoad announces the new engine.
     */
    public synchronized void registerSolitaireLoadedListener(SolitaireEngineLoadedListener listener) {
        if (solitaireLoadedListeners == null) {
            solitaireLoadedListeners = new ArrayList<>();
        }
        if (!solitaireLoadedListeners.contains(listener)) {
            CrashReporter.log(Log.DEBUG, TAG,
                    "Registering as SolitiareLoadedListener " + listener.toString());
            solitaireLoadedListeners.add(listener);

            if (mGameEngine != null) {
                final SolitaireGame game = solitaireGame;
                if (game.getGameState() != SolitaireGame.GameState.END && !game.checkWinner()) {
                    listener.onEngineLoaded(mGameEngine);
                } else {
                    disposable = createNewGame(game.getGameId()).subscribe();
                }
            }
        }
    }

    @Override
    public void run() {
        // The first game is queued before preference changes are observed.
        queueInitalGame();
        GameSettings.registerOnPreferenceChangeListener(this, this);

        while (binder != null) {
            GameInit gameInit = null;
            synchronized (gameInitQueue) {
                if (!gameInitQueue.isEmpty()) {
                    // Only the newest request is served and any older ones are discarded.
                    gameInit = gameInitQueue.removeLast();
                    gameInitQueue.clear();
                }
                if (gameInit != null) {
                    // Runs while holding the queue lock, so a concurrent queueGame blocks until
                    // the cache call returns.
                    startResumeGameTask(gameInit);
                }
                try {
                    // The binder is re-checked under the lock because onDestroy's notifyAll needs
                    // this lock. A destroy that already happened must not leave the worker waiting
                    // forever. A wakeup with an empty queue just repeats the loop.
                    if (binder != null) {
                        gameInitQueue.wait();
                    }
                } catch (InterruptedException ignored) {

                }

            }

        }

    }

    public void stopGameEngine() {
        final SolitaireGameEngine engine = this.mGameEngine;
        if (engine != null) {
            engine.onDestroy();
        }
    }

    public synchronized void unRegisterSolitaireLoadedListener(
            SolitaireEngineLoadedListener listener) {
        if (solitaireLoadedListeners == null) {
            return;
        }
        solitaireLoadedListeners.remove(listener);
        CrashReporter.log(Log.DEBUG, TAG,
                "Unregistering as SolitiareLoadedListener " + listener.toString());
        final SolitaireGame mySolitaireGame = SolitaireService.this.solitaireGame;
        // When the last listener leaves, the current game is saved.
        if (mySolitaireGame != null && solitaireLoadedListeners.size() == 0) {
            startSaveGameTask(mySolitaireGame);
        }
    }

    /**
     * With no game installed, the returned observable signals at once without creating anything.
     * Only NEWGAME is handled, and any other action throws when called rather than when
     * subscribed.
     */
    public Observable gameControl(SolitaireControl action) {
        final SolitaireGame game = solitaireGame;
        // TODO implement the rest of these
        if (game == null) {
            return new Observable() {
                @Override
                public void subscribeActual(Observer observer) {
                    observer.onNext(null);
                    observer.onComplete();
                }
            };
        }
        switch (action) {
            case NEWGAME:
                return checkForChallengeGame(game.getGameId());
            default:
                throw new UnsupportedOperationException(action + " not handled");
        }
    }

    private Observable checkForChallengeGame(int gameId) {
        GameInit challengeGameData = null;
        if (DailyChallengesManager.getInstance(this).isChallenge()) {
            challengeGameData = DailyChallengesManager.getInstance(this).getCurrentChallengeGameData();
        }
        final GameInit finalChallengeGame = challengeGameData;
        // A challenge with a stored seed above zero replays that exact deal synchronously on
        // subscribe. A seed of 0, or no challenge, falls through to NewGameObservable, which picks
        // a seed.
        if (finalChallengeGame != null && finalChallengeGame.deckSeed > 0) {
            return new Observable() {
                @Override
                public void subscribeActual(Observer observer) {
                    createNewGame(finalChallengeGame);
                    observer.onNext(null);
                    observer.onComplete();
                }
            };
        }

        return createNewGame(gameId);

    }

    private Observable createNewGame(int id) {
        return new NewGameObservable(this, id);
    }

    private SolitaireGameSettings getGameSettings() {
        // Created lazily and read from preferences once. Later changes come through updateSetting
        // and readGameSpecificPrefs.
        if (mGameSettings == null) {
            mGameSettings = new SolitaireGameSettings();
            mGameSettings.readPrefs(this);
        }
        return mGameSettings;
    }

    /**
     * Synchronized with register and unregister so the list is not changed by another thread while
     * it is iterated.
     */
    private synchronized void informListeners(SolitaireGameEngine engine) {
        if (solitaireLoadedListeners != null) {
            for (SolitaireEngineLoadedListener listener : solitaireLoadedListeners) {
                if (Constants.LOGGING) {
                    listener.toString();
                }
                listener.onEngineLoaded(engine);
            }
        }
    }
    private void onGameCreated(SolitaireGame game) {
        // The cache is told about the game before it is installed. The previous game is moved to
        // PAUSED and then END. Nulling the field stops onLoad from saving the game being replaced.
        mSolitaireGameCache.onGameCreated(game);
        // End the game that is being replaced
        final SolitaireGame previousGame = solitaireGame;
        if (previousGame != null) {
            previousGame.setGameState(SolitaireGame.GameState.PAUSED);
            previousGame.setGameState(SolitaireGame.GameState.END);
        }
        solitaireGame = null;

        onLoad(game);
        GameSettings.setCurrentGameID(this, game.getGameInit().gameId);
    }

    private void queueGame(GameInit gameInit) {
        // Set before queueing so that loads of earlier requests still in progress are rejected by
        // onLoad.
        mGameId = gameInit.gameId;
        synchronized (gameInitQueue) {
            gameInitQueue.clear();
            gameInitQueue.add(gameInit);
            gameInitQueue.notify();
        }
    }

    private void startResumeGameTask(GameInit gameInit) {
        mSolitaireGameCache.getSolitaireGame(getApplicationContext(),gameInit, this);
    }

    private void startSaveGameTask(final SolitaireGame game) {
        mSolitaireGameCache.saveGame(getApplicationContext(), game);
    }

    private void updateGameSettings(SolitaireGame game) {
        if (Constants.LOGGING) {
            game.toString();
        }
        final SolitaireGameSettings gameSettings = getGameSettings();
        gameSettings.readGameSpecificPrefs(this);
        game.setGameSettings(gameSettings);
    }

    public void createNewGame(GameInit gameInit) {

        if (DailyChallengesManager.getInstance(this).isChallenge()) {
            // In challenge mode a seed of 0 is replaced by a winnable seed, changing the caller's
            // GameInit. That GameInit is then stored as challenge data, which
            // checkForChallengeGame later replays.
            if (gameInit.deckSeed == 0) {
                gameInit.deckSeed = WinnableChallengesKt.getWinnableSeed();
            }
            DailyChallengesManager.getInstance(this).setCurrentChallengeGameData(gameInit);
        }

        final SolitaireGame newGame = SolitaireFactory.getSolitaireGame(gameInit);
        onGameCreated(newGame);
        // Load the reported game state from the database
        if (gameInit.action == 2) {
            final FirebaseDatabase firebaseDatabase = FirebaseHelper.getFirebaseDatabase();
            DatabaseReference ref = firebaseDatabase.getReferenceFromUrl("https://app-database.example/V3/reported_games");
            ref.child(gameInit.challenge_id).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    final String flagGame = dataSnapshot.getValue(String.class);
                    if (flagGame != null) {
                        new ResumeGameLoader().loadGame(flagGame, gameInit, game -> onGameCreated(game));
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
    }

    public void createNewGame(String jsonData) throws JsonSyntaxException {

        // A JsonSyntaxException from parsing propagates before the current game is touched.
        onGameCreated(Utils
                .jsonGameStateToSolitaireGame(jsonData));
    }

    public enum SolitaireControl {
        NEWGAME, RESTART, UNDO, REDO, HINT,
    }

    /**
     * Hands same-process clients the service instance directly.
     */
    public class LocalBinder extends Binder {
        public SolitaireService getService() {
            return SolitaireService.this;
        }
    }

}
