/*
 * Keeps a per-game local Room store of winnable deal numbers, topped up from Firebase, and hands
 * them out as shuffle seeds. init builds the single shared instance, opens the database, registers
 * for preference changes and starts a background top-up for the current game. Each top-up queries
 * Firebase once, and onDataChange inserts every returned key on another thread. getWinningSeed
 * takes and deletes one stored deal with a chance set by the win percentage, falling back to
 * LocalData seeds and then to 0 for a random shuffle. Preference changes either top up a newly
 * chosen game or update the win percentage.
 */
package com.telvorix.solitairesdk.data;

import static android.util.Log.ERROR;
import static android.util.Log.INFO;
import static com.telvorix.solitairesdk.CrashReporter.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;
import androidx.room.Room;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.WinningGameDatabase;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.data.dao.WinningGameDao;
import com.telvorix.solitairesdk.data.models.WinningGame;
import com.telvorix.utils.DatabaseTestUtils;
import com.telvorix.utils.FirebaseHelper;

import java.security.SecureRandom;
import java.util.Random;

/**
 * This class maintains a local store of winning deals downloaded from Firebase.
 */
public class WinningGames implements SharedPreferences.OnSharedPreferenceChangeListener, ValueEventListener {

    /**
     * Serves twice: a game whose stored count is below this is topped up, and each Firebase query
     * asks for at most this many deals.
     */
    public static final int GAMES_PER_DOWNLOAD = 100;
    /**
     * With fewer stored deals than this, getWinningSeed returns 0 unless forceSeed is set.
     */
    public static final int MIN_NUMBER_OF_WINNING_GAMES = 25;

    /**
     * Shared by every static method; while it is null, getWinningSeed can only use LocalData
     * seeds.
     */
    private static WinningGames instance;
    /**
     * Chance, in percent, that getWinningSeed tries to take a stored deal; replaced from
     * GameSettings in the constructor and on win_percentage changes.
     */
    private int mWinPercent = 100;

    private WinningGameDatabase mDb;
    private WinningGameDao mWinningGameDao;
    private final SecureRandom secureRandom = new SecureRandom();

    private WinningGames(final Context context) {
        mWinPercent = GameSettings.getWinPercentage(context);
        mDb = Room.databaseBuilder(context, WinningGameDatabase.class,
                "winning-games").build();
        mWinningGameDao = mDb.getWinningGameDao();
        GameSettings.registerOnPreferenceChangeListener(context, this);
    }

    /**
     * Starts a thread that reads the stored count for the game and, when it is under
     * GAMES_PER_DOWNLOAD, requests one batch from Firebase with this instance as the listener. The
     * work runs off the caller's thread because the Room DAO calls block, and any failure is only
     * logged.
     */
    private void addNewWinningGames(int gameId) {
        if (instance == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    String gameName = DatabaseUtils.GameInfo.getById(gameId).name();
                    final long count = instance.mWinningGameDao.count(gameName);
                    if (count < GAMES_PER_DOWNLOAD) {
                        final FirebaseDatabase firebaseDatabase = FirebaseHelper.getFirebaseDatabase();
                        final DatabaseReference databaseReference = firebaseDatabase.getReferenceFromUrl(Constants.FIREBASE_WINNING_GAMES_URL);
                        // Starting the ordered keys at a random number makes each request fetch a
                        // different window of up to GAMES_PER_DOWNLOAD consecutive keys.
                        databaseReference.child(gameName)
                                .orderByKey().startAt(Long.toString(Math.abs(secureRandom.nextLong())))
                                .limitToFirst(GAMES_PER_DOWNLOAD)
                                .addListenerForSingleValueEvent(instance);
                    }
                } catch (Exception e) {
                    e.getMessage();
                    String tag = "WinningGames";
                    String method = "addNewWinningGames()";
                    log(INFO, tag, method, e);
                }
            }
        };
        Thread thread = new Thread(runnable, "addNewWinningGames(" + gameId + ")");
        thread.start();
    }

    /**
     * Only closes the database; before init it does nothing.
     */
    public static void close() {
        if(instance != null) {
            instance.mDb.close();
        }
    }

    /**
     * Get a deal number from the stored winning games.
     *
     * @param gameId       The gameID.
     * @param forceSeed boolean flag to force the function to return a winning seed.
     *                  If true this will always force a seed to be returned. use
     *                  sparingly, primarily for double new deal.
     * @return The deal number, or 0 for a random shuffle
     */
    @WorkerThread
    public static long getWinningSeed(int gameId, boolean forceSeed) {
        // The name is resolved first so that both fallback paths can look up LocalData seeds for
        // the game.
        String gameName = DatabaseUtils.GameInfo.getById(gameId).name();
        if (instance == null) {
            log(ERROR, "WinningGames", "Instance is null", new UnsupportedOperationException("WinningGames instance is null"));
            //There is no database... use a backed up seed
            final Long seed = LocalData.INSTANCE.getRandomSeed(gameName);
            if (seed != null) {
                log(INFO, "WinningGames.java", "Using a hardcoded seed");
                return seed;
            }
            return 0L;
        }
        try {
            final long count = instance.mWinningGameDao.count(gameName);
            //find the percentage
            int backupRate = instance.mWinPercent;
            // Caps the chance by the stored count: with a win percentage of 100 and 40 stored
            // deals the chance is 40 percent, while with 70 percent and 150 deals it stays 70.
            backupRate = (int) Math.min(count, backupRate);
            int threshold = Constants.SHUFFLE_BUTTON_HEIGHT;
            if (count < MIN_NUMBER_OF_WINNING_GAMES && !forceSeed) {
                //cannot give you a game just shuffle it
                return 0L;
            }
            // Rolls 1 to 100, so a backupRate of 40 succeeds on rolls 1 through 40 and a rate of 0
            // never succeeds; forceSeed skips the roll.
            int backup = new Random(SystemClock.uptimeMillis()).nextInt(100) + 1;
            if (forceSeed || backup <= backupRate) {
                WinningGame game = instance.mWinningGameDao.getRandomWinningGame(gameName);
                if (game != null) {
                    final long dealNumber = game.dealNumber;
                    // Deleting the row means each stored deal is handed out once; the store
                    // shrinks until a later top-up, which is started only by init or a game
                    // change.
                    instance.mWinningGameDao.delete(game);
                    return dealNumber;
                }
            }
        } catch (Exception e) {
            log(ERROR, "WinningGames.java", "getWinningSeed()", e);
        }
        //No winning game was taken... use a backed up seed
        Long seed = LocalData.INSTANCE.getRandomSeed(gameName);
        if (seed != null) {
            log(INFO, "WinningGames.java", "Using a hardcoded seed");
            return seed;
        }
        log(INFO, "WinningGames.java", "Even the hardcoded seed is null, using random shuffle...");
        return 0L;
    }

    /**
     * Must run before getWinningSeed can use stored deals; calling it again replaces the instance
     * and opens another database.
     */
    public static void init(final Context context) {
        instance = new WinningGames(context);
        instance.addNewWinningGames(GameSettings.getCurrentGameID(context));
    }

    /**
     * Called when the database is downloaded from the firebase server
     *
     * @param dataSnapshot The recently downloaded data.
     */
    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {
        // When the test flag is set, the downloaded data is dropped and nothing is stored.
        if (DatabaseTestUtils.getDISABLE_FIREBASE_UPLOAD()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The snapshot's own key is the game-name node queried in addNewWinningGames, and
                // each child key is one deal number.
                final String key = dataSnapshot.getKey();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    try {
                        // A key that is not a valid long is logged and skipped without stopping
                        // the rest of the batch.
                        final long newItem = Long.parseLong(child.getKey());
                        WinningGame game = new WinningGame();
                        game.setDealNumber(newItem);
                        game.setGameName(key);
                        instance.mWinningGameDao.insert(game);
                    } catch (NumberFormatException e) {
                        RuntimeException exception = new RuntimeException("Seed to large " + dataSnapshot.toString());
                        log(ERROR, "WinningGames.java", "Seed to large", exception);
                    }
                }
            }
        };
        Thread thread = new Thread(runnable, "onDataChange");
        thread.start();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // A new game id starts a top-up for that game, with Klondike's id used if the value is
        // missing.
        if ("game_id".equals(s)) {
            final int gameId = sharedPreferences.getInt(s, DatabaseUtils.GameInfo.KLONDIKE.getId());
            addNewWinningGames(gameId);
        } else if ("win_percentage".equals(s)) {
            // Keeps the current percentage if the stored value is absent.
            instance.mWinPercent = sharedPreferences.getInt(s, instance.mWinPercent);
        }
    }
}
