/*
 * Serves the game chooser's lists as LiveData. The name-sorted list and the favorites are
 * requested once, in the constructor. Each filtered list is requested fresh from the DAO on every
 * call, with the same enabled threshold. The most-played list takes a different path: a worker
 * thread queries a content provider, looks up each game in the database and posts the result into
 * one shared MutableLiveData. Each getMostPlayedGames call starts a new query but returns that
 * same object, so its observers receive every new result.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.app.Application;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.data.GameInformationDatabase;
import com.telvorix.solitairesdk.data.SolitaireDatabaseOpenHelper;
import com.telvorix.solitairesdk.data.dao.GameDataDao;
import com.telvorix.solitairesdk.data.models.Favorite;
import com.telvorix.solitairesdk.data.models.GameData;
import com.telvorix.solitairesdk.data.models.GameInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * The game lists of the chooser, read from GameInformationDatabase. Only games the config enables
 * (version at least ENABLED, the value the config's game list gives them) are listed.
 */
public class GameListViewModel extends AndroidViewModel {

    /**
     * The threshold goes to every DAO query and is also compared with GameInformation.version in
     * runMostPlayedQuery, so changing it changes all the lists together.
     */
    private static final int ENABLED = 1;

    private final GameInformationDatabase mDatabase;
    private final GameDataDao mGameDataDao;

    public final LiveData<List<GameData>> gameList;
    public final LiveData<List<GameData>> favoritesList;

    /**
     * Written only through postValue in runMostPlayedQuery, which lets the worker thread set it.
     */
    private final MutableLiveData<List<GameData>> mMostPlayedGames = new MutableLiveData<>();

    public GameListViewModel(@NonNull Application application) {
        super(application);
        mDatabase = GameInformationDatabase.getDatabase(application);
        mGameDataDao = mDatabase.getGameDataDao();
        gameList = mGameDataDao.getGamesByName(ENABLED);
        favoritesList = mGameDataDao.getFavorites();
    }

    public LiveData<List<GameData>> getGameListByCategory(DatabaseUtils.GameCategory category) {
        // The enum's id field is the key the DAO filters on; the other four filter methods follow
        // the same pattern.
        return mGameDataDao.getGameListByCategory(category.id, ENABLED);
    }

    public LiveData<List<GameData>> getGameListByDifficulty(DatabaseUtils.GameDifficulty difficulty) {
        return mGameDataDao.getGameListByDifficulty(difficulty.id, ENABLED);
    }

    public LiveData<List<GameData>> getGameListBySkill(DatabaseUtils.GameSkill skill) {
        return mGameDataDao.getGameListBySkill(skill.id, ENABLED);
    }

    public LiveData<List<GameData>> getGameListByTime(DatabaseUtils.GameTime time) {
        return mGameDataDao.getGameListByTime(time.id, ENABLED);
    }

    public LiveData<List<GameData>> getGameListByType(DatabaseUtils.GameType type) {
        return mGameDataDao.getGameListByType(type.id, ENABLED);
    }

    /**
     * Games with stats rows, most played first; the query runs on its own thread each call.
     */
    public LiveData<List<GameData>> getMostPlayedGames() {
        // The method returns before the query ends, so observers first see the previous list (or
        // nothing) until the post arrives. Two quick calls start two threads, and their posts may
        // land in either order.
        new Thread(new ViewModelRunnable(this, 1)).start();
        return mMostPlayedGames;
    }

    public static void runMostPlayedQuery(GameListViewModel model) {
        List<GameData> list = new ArrayList<>();
        // The projection holds only the game id, qualified with the Stats table. The sort URI
        // returns the rows in most-played order.
        Cursor cursor = model.getApplication().getContentResolver().query(
                DatabaseUtils.getSortUri(DatabaseUtils.SORT_MOSTPLAYED),
                new String[]{"Stats." + SolitaireDatabaseOpenHelper.COLUMN_GAME_INFO_GAME_ID},
                null, null, null);
        // A null cursor skips the loop, so an empty list is posted.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is the only projected column.
                int gameId = cursor.getInt(0);
                // This lookup and the favorite query below block the calling thread, so this
                // method belongs on a worker thread.
                GameInformation gameInformation = model.mDatabase.getGameInformationDao().getGameInformation(gameId);
                // Rows with no game information, or below the threshold, are dropped, so the list
                // can be shorter than the cursor.
                if (gameInformation != null && gameInformation.version >= ENABLED) {
                    // the star the chooser sets, from Room's Favorite table as the other tabs read it
                    Cursor favorite = model.mDatabase.query("SELECT isFavorite FROM Favorite WHERE favGameId = ?",
                            new Object[]{gameId});
                    // With no Favorite row, moveToFirst is false and getInt is never reached, so
                    // the game is not a favorite. A stored 0 gives false as well; only 1 marks a
                    // favorite.
                    list.add(new GameData(gameInformation, new Favorite(gameId, favorite.moveToFirst() && favorite.getInt(0) == 1)));
                    // One favorite cursor is opened for each row, so each one is closed inside the
                    // loop.
                    favorite.close();
                }
            }
            cursor.close();
        }
        // The list is posted even when it is empty.
        model.mMostPlayedGames.postValue(list);
    }
}
