/*
 * Room database holding game information and favorites, with a single shared instance. getDatabase
 * builds it on the first call with a create callback and a 1-to-2 migration. When the database is
 * first created, a background task fills the game table from the configured game list, adds five
 * starting favorites and copies favorites from a content provider. The 1-to-2 upgrade copies the
 * same provider favorites through CallbackMigration.
 */
package com.telvorix.solitairesdk.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.telvorix.solitairesdk.activities.ConfigHolder;
import com.telvorix.solitairesdk.data.dao.FavoriteDao;
import com.telvorix.solitairesdk.data.dao.GameDataDao;
import com.telvorix.solitairesdk.data.models.Favorite;
import com.telvorix.solitairesdk.data.models.GameInformation;

import java.util.HashMap;
import java.util.concurrent.Executors;

@Database(entities = {GameInformation.class, Favorite.class}, version = 2)
public
abstract class GameInformationDatabase extends RoomDatabase {

    private final static String DB_NAME = "game_information_db";

    // Assigned by getDatabase; the create callback's background task reads it for DAO access and
    // the game-list update.
    private static GameInformationDatabase INSTANCE;

    abstract public GameInformationDao getGameInformationDao();

    abstract public FavoriteDao getFavoriteDao();

    abstract public GameDataDao getGameDataDao();

    public static GameInformationDatabase getDatabase(final Context context) {
        // Built only on the first call; later calls return the same instance and ignore the
        // context they pass.
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context, GameInformationDatabase.class, DB_NAME)
                    .addCallback(loadData(context))
                    .addMigrations(new CallbackMigration(MIGRATION_1_2, (database) -> addOldFavorites(context, database)))
                    .build();
        }
        return INSTANCE;
    }

    // The schema step itself does nothing; the work of this upgrade is the favorites copy attached
    // in getDatabase through CallbackMigration.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

        }
    };

    private static void addInitalFavorites(FavoriteDao favoriteDao) {
        favoriteDao.insert(new Favorite(DatabaseUtils.GameInfo.KLONDIKE.getId(), true));
        favoriteDao.insert(new Favorite(DatabaseUtils.GameInfo.FREECELL.getId(), true));
        favoriteDao.insert(new Favorite(DatabaseUtils.GameInfo.PYRAMID.getId(), true));
        favoriteDao.insert(new Favorite(DatabaseUtils.GameInfo.HOLE_IN_ONE_EASY_GOLF.getId(), true));
        favoriteDao.insert(new Favorite(DatabaseUtils.GameInfo.SPIDER_TWO_SUIT.getId(), true));
    }

    private static void addOldFavorites(final Context context, SupportSQLiteDatabase database) {
        // Reads the favorites at the URI that DatabaseUtils.getSortUri(10) returns, taking column
        // 1 of each row as the game id.
        Uri favUri = DatabaseUtils.getSortUri(10);
        Cursor cursor = context.getContentResolver().query(favUri, null, null, null, null);
        // A null cursor, or one with no rows, adds nothing.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ContentValues cv = new ContentValues();
                cv.put("favGameId", cursor.getInt(1));
                cv.put("isFavorite", true);
                // Writes through the SupportSQLiteDatabase that was passed in, which is the only
                // handle a migration receives. CONFLICT_REPLACE overwrites a game that already has
                // a Favorite row with a conflicting key instead of failing.
                database.insert("Favorite", SQLiteDatabase.CONFLICT_REPLACE, cv);
            } while (cursor.moveToNext());
            cursor.close();
        }
    }

    private static Callback loadData(final Context context) {
        return new Callback() {
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                super.onCreate(db);
                // The seeding is handed to a new single-thread executor, so onCreate returns
                // before any rows are written.
                Executors.newSingleThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<Integer, Integer> gameList = ConfigHolder.getConfig().getGameList();
                        DatabaseUtils.GameInfo[] gameInfos = DatabaseUtils.GameInfo.values();

                        // Runs in this order: game list, then the five default favorites through
                        // the DAO, then old favorites written directly through db.
                        INSTANCE.updateGameList(context, gameList, gameInfos);
                        addInitalFavorites(INSTANCE.getFavoriteDao());
                        addOldFavorites(context, db);
                    }
                });

            }
        };
    }

    /**
     * Inserts the given games into the game information table.
     *
     * @param context  - context for resources
     * @param gameList - game list from the configuration
     * @param values   - list of gameInfo
     */
    public void updateGameList(Context context, HashMap<Integer, Integer> gameList, DatabaseUtils.GameInfo[] values) {
        // Converts the enum entries with the context and the configured game list, then inserts
        // them all in one call, so rows with conflicting keys are replaced.
        final GameInformation[] gameInformationList = GameInformation.convertGameInfoList(context, values, gameList);
        getGameInformationDao().insert(gameInformationList);
    }


    // Wraps a migration so that a callback runs right after it on the same database, adding data
    // work to a schema step. The version range is copied from the wrapped migration, so Room
    // applies it in that migration's place.
    public static class CallbackMigration extends Migration {

        private final Migration migration;
        private final MigrationCallback callback;

        public CallbackMigration(Migration migration, MigrationCallback callback) {
            super(migration.startVersion, migration.endVersion);
            this.migration = migration;
            this.callback = callback;
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The wrapped migration runs first, so the callback sees the migrated schema.
            migration.migrate(database);
            callback.migrationComplete(database);
        }

        public interface MigrationCallback {
            void migrationComplete(SupportSQLiteDatabase database);
        }
    }
}
