/*
 * Owns the game-list SQLite database through one shared instance. init must run before
 * getGameDataInstance returns anything other than null. The fetch methods turn an integer sort
 * code into a query over the GameData table. Depending on the method, the code orders the rows,
 * groups them into one row per distinct value, or filters them by that column's value.
 * getSortColumnName and getDisplayColumnId map the same codes to a column name and a column index.
 * Sort code 9 goes to StatsData instead of this table.
 */
package com.telvorix.solitairesdk.data;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * GameData holds the game list database and queries it by sort order.
 */

@Deprecated
public class GameData {

    private static final String NAME = "gamedata.db";
    /**
     * Set only by init, and a later call replaces it. Before the first call it is null.
     */
    private static GameData gameDataInstance;
    public static final String GAME_NAME = "Name";
    public static final String NEW_OLD_COL = "NewOld";
    public static final String TIME_COL = "Time";
    public static final String DIFFICULTY_COL = "Difficulty";
    public static final String GAME_TYPE = "GameType";
    public static final String ID_COL = BaseColumns._ID;
    public static final String DERIVATIVE_COL = "Derivative";
    public static final String SKILL_COL = "Skill";
    public static final String FAVORITE_COL = "Favorite";
    public static final String GAME_DATA_TABLE = "GameData";
    private final SQLiteDatabase mDb;
    private final DatabaseHelper mDbHelper;

    /**
     * Constructor should only be used in init method
     *
     * @param context
     */
    private GameData(Context context) {
        mDbHelper = new DatabaseHelper(context);
        // Opening a writable database makes SQLiteOpenHelper run onCreate or onUpgrade here when
        // the stored version differs from 72.
        mDb = mDbHelper.getWritableDatabase();
    }

    /**
     * call only after the init function has been called.
     * you won't get anything back unless the the init function has been called.
     *
     * @return instance of GameData for this session and database
     */
    public static final GameData getGameDataInstance() {
        return gameDataInstance;
    }

    /**
     * Creates the shared instance.
     *
     * @param context
     */
    public final static void init(Context context) {
        gameDataInstance = new GameData(context);
    }

    /**
     * Every table branch returns the same five columns. The code only changes the ORDER BY, apart
     * from code 10. Codes without a case, such as 1 and 7, fall to the default, which has no
     * ordering.
     */
    public Cursor fetchAllGameNames(final Context context, final int sort) {

        final Cursor cursor;
        switch (sort) {
            case 2:
                cursor = mDb.query(GAME_DATA_TABLE, new String[]{ID_COL,
                                GAME_NAME, NEW_OLD_COL, DERIVATIVE_COL, FAVORITE_COL}, null,
                        null, null, null, GAME_NAME);
                break;
            case 3:
                cursor = mDb.query(GAME_DATA_TABLE, new String[]{ID_COL,
                                GAME_NAME, NEW_OLD_COL, DERIVATIVE_COL, FAVORITE_COL}, null,
                        null, null, null, GAME_TYPE);
                break;
            case 4:
                cursor = mDb.query(GAME_DATA_TABLE, new String[]{ID_COL,
                                GAME_NAME, NEW_OLD_COL, DERIVATIVE_COL, FAVORITE_COL}, null,
                        null, null, null, TIME_COL);
                break;
            case 5:
                cursor = mDb.query(GAME_DATA_TABLE, new String[]{ID_COL,
                                GAME_NAME, NEW_OLD_COL, DERIVATIVE_COL, FAVORITE_COL}, null,
                        null, null, null, DIFFICULTY_COL);
                break;
            case 6:
                cursor = mDb.query(GAME_DATA_TABLE, new String[]{ID_COL,
                                GAME_NAME, NEW_OLD_COL, DERIVATIVE_COL, FAVORITE_COL}, null,
                        null, null, null, SKILL_COL);
                break;
            // Only rows with Favorite exactly 1 are returned. Games cleared through setFavorite
            // hold NULL, so they are left out.
            case 10:
                cursor = mDb.query(GAME_DATA_TABLE, new String[]{ID_COL,
                                GAME_NAME, NEW_OLD_COL, DERIVATIVE_COL, FAVORITE_COL},
                        FAVORITE_COL + " = 1",
                        null, null, null, GAME_NAME);
                break;
            case 8:
                cursor = mDb.query(GAME_DATA_TABLE, new String[]{ID_COL,
                                GAME_NAME, NEW_OLD_COL, DERIVATIVE_COL, FAVORITE_COL}, null,
                        null, null, null, DERIVATIVE_COL);
                break;
            case 9: {
                StatsData statsData = StatsData.getStatsData();
                cursor = statsData.getMostPlayedGames();
            }
            break;
            // Sorting Favorite descending puts 1 before NULL, because SQLite sorts NULL lowest.
            // Favorites come first, then the others, each group ordered by name.
            case 11:
                cursor = mDb.query(GAME_DATA_TABLE, new String[]{ID_COL,
                                GAME_NAME, NEW_OLD_COL, DERIVATIVE_COL, FAVORITE_COL}, null,
                        null, null, null, FAVORITE_COL + " DESC," + GAME_NAME);
                break;
            default:
                cursor = mDb.query(GAME_DATA_TABLE, new String[]{ID_COL,
                                GAME_NAME, NEW_OLD_COL, DERIVATIVE_COL, FAVORITE_COL}, null,
                        null, null, null, null);
        }
        return cursor;
    }

    /**
     * Each grouped case returns one row per distinct value of the grouping column, ordered by that
     * value. Columns other than the grouping one come from an arbitrary row in the group. Codes 10
     * and 11 have no case here and fall to the ungrouped default.
     */
    public Cursor fetchGameCategories(final Context context, final int sort) {

        final Cursor cursor;
        switch (sort) {
            case 1:
                cursor = mDb.query(GAME_DATA_TABLE,
                        new String[]{ID_COL, GAME_NAME, NEW_OLD_COL, DERIVATIVE_COL},
                        null, null, DERIVATIVE_COL, null, DERIVATIVE_COL);
                break;
            case 2:
                cursor = mDb.query(GAME_DATA_TABLE,
                        new String[]{ID_COL, GAME_NAME, NEW_OLD_COL, GAME_NAME},
                        null, null, GAME_NAME, null, GAME_NAME);
                break;
            case 3:
                cursor = mDb.query(GAME_DATA_TABLE,
                        new String[]{ID_COL, GAME_NAME, NEW_OLD_COL, GAME_TYPE},
                        null, null, GAME_TYPE, null, GAME_TYPE);
                break;
            case 4:
                cursor = mDb.query(GAME_DATA_TABLE,
                        new String[]{ID_COL, GAME_NAME, NEW_OLD_COL, TIME_COL},
                        null, null, TIME_COL, null, TIME_COL);
                break;
            case 5:
                cursor = mDb.query(GAME_DATA_TABLE,
                        new String[]{ID_COL, GAME_NAME, NEW_OLD_COL, DIFFICULTY_COL},
                        null, null, DIFFICULTY_COL, null, DIFFICULTY_COL);
                break;
            case 6:
                cursor = mDb.query(GAME_DATA_TABLE,
                        new String[]{ID_COL, GAME_NAME, NEW_OLD_COL, SKILL_COL},
                        null, null, SKILL_COL, null, SKILL_COL);
                break;
            case 9: {
                StatsData statsData = StatsData.getStatsData();
                cursor = statsData.getMostPlayedGames();
            }
            break;
            case 8:
                cursor = mDb.query(GAME_DATA_TABLE,
                        new String[]{ID_COL, GAME_NAME, NEW_OLD_COL, DERIVATIVE_COL},
                        null, null, DERIVATIVE_COL, null, DERIVATIVE_COL);
                break;
            default:
                cursor = mDb.query(GAME_DATA_TABLE,
                        new String[]{ID_COL, GAME_NAME, NEW_OLD_COL, DERIVATIVE_COL},
                        null, null, null, null, null);
        }
        return cursor;
    }

    public Cursor fetchCategoryNames(final Context context) {
        final Cursor c;

        // Groups by Derivative, so the result has one row per distinct category value. The cast
        // makes any Context that is not an Activity throw ClassCastException.
        c = mDb.query(GAME_DATA_TABLE, new String[]{ID_COL, DERIVATIVE_COL, GAME_NAME},
                null, null, DERIVATIVE_COL, null, null);
        ((Activity) context).startManagingCursor(c);
        return c;
    }

    /**
     * Returns the games whose sort column equals where, ordered by name. Codes 8 and 9 and every
     * unknown code all filter on Derivative.
     */
    public Cursor fetchGamesByCategory(Context context, int sort, String where) {

        String filterBy;
        switch (sort) {
            case 2:
                filterBy = GAME_NAME;
                break;
            case 3:
                filterBy = GAME_TYPE;
                break;
            case 4:
                filterBy = TIME_COL;
                break;
            case 5:
                filterBy = DIFFICULTY_COL;
                break;
            case 6:
                filterBy = SKILL_COL;
                break;
            case 8:
                filterBy = DERIVATIVE_COL;
                break;
            case 9:
                filterBy = DERIVATIVE_COL;
                break;
            default:
                filterBy = DERIVATIVE_COL;
                break;
        }

        // String.valueOf turns a null where into the text "null", so that case matches only rows
        // holding that literal text. It does not match NULL columns.
        Cursor c = mDb.query(GAME_DATA_TABLE,
                new String[]{ID_COL, GAME_NAME, NEW_OLD_COL}, filterBy + " = ?",
                new String[]{String.valueOf(where)}, null, null, GAME_NAME);
        ((Activity) context).startManagingCursor(c);
        return c;
    }

    /**
     * Code 9 maps to Name here, while fetchGamesByCategory filters code 9 on Derivative. Callers
     * pairing the two should not assume the columns agree.
     */
    public static String getSortColumnName(final int sort) {
        final String col;
        switch (sort) {
            case 2:
                col = GAME_NAME;
                break;
            case 3:
                col = GAME_TYPE;
                break;
            case 4:
                col = TIME_COL;
                break;
            case 5:
                col = DIFFICULTY_COL;
                break;
            case 6:
                col = SKILL_COL;
                break;
            case 8:
                col = DERIVATIVE_COL;
                break;
            case 9:
                col = GAME_NAME;
                break;
            default:
                col = DERIVATIVE_COL;
                break;
        }
        return col;
    }

    /**
     * Returns a fixed column index for each code, without reading the schema. Every code without a
     * case, including 2 and 9, gives 2.
     */
    public static int getDisplayColumnId(final int sort) {
        final int columnNum;
        switch (sort) {
            case 3:
                columnNum = 6;
                break;
            case 4:
                columnNum = 8;
                break;
            case 5:
                columnNum = 7;
                break;
            case 6:
                columnNum = 9;
                break;
            case 8:
                columnNum = 5;
                break;
            default:
                columnNum = 2;
        }
        return columnNum;
    }

    /**
     * Returns 0 when no row has that name. Name is UNIQUE, so at most one row can match.
     */
    public long fetchGameID(String gameName) {
        long gameID = 0;
        final Cursor cursor;

        cursor = mDb.query(GAME_DATA_TABLE, new String[]{ID_COL}, GAME_NAME
                        + " = ?", new String[]{String.valueOf(gameName)}, null, null,
                null);

        if (cursor.moveToFirst()) {
            gameID = cursor.getInt(0);
        }
        cursor.close();

        return gameID;
    }

    /**
     * Clearing a favorite stores NULL rather than 0. The favorite-only query and the
     * favorites-first ordering in fetchAllGameNames rely on that.
     */
    public void setFavorite(String gameName, boolean favorite) {
        ContentValues values = new ContentValues();
        int favoriteInt = (favorite ? 1 : 0);
        if (favorite) {
            values.put(FAVORITE_COL, favoriteInt);
        } else {
            values.putNull(FAVORITE_COL);
        }
        String whereClause = GAME_NAME + " = ?";
        mDb.update(GAME_DATA_TABLE, values, whereClause, new String[]{String.valueOf(gameName)});
    }

    /**
     * The Database helper creates the application database.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        private static final String TAG = "DatabaseHelper";

        private final Context ctx;

        DatabaseHelper(Context context) {
            // Version 72 is compared with the version stored in the database file to decide
            // between onCreate and onUpgrade.
            super(context, NAME, null, 72);
            ctx = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // UNIQUE(Name) ON CONFLICT REPLACE means that inserting a game name already present
            // deletes the old row and adds a new one, which takes a new _id.
            db.execSQL("Create TABLE "
                    + GAME_DATA_TABLE
                    + " (_id integer primary key autoincrement, "
                    + GAME_NAME
                    + " TEXT, "
                    + GAME_TYPE
                    + " TEXT, "
                    + DERIVATIVE_COL
                    + " TEXT, "
                    + TIME_COL
                    + " TEXT, "
                    + DIFFICULTY_COL
                    + " TEXT, "
                    + SKILL_COL
                    + " TEXT, "
                    + FAVORITE_COL
                    + " INTEGER, "
                    + NEW_OLD_COL
                    + " TEXT, "
                    + "UNIQUE ("
                    + GAME_NAME
                    + ") ON CONFLICT REPLACE)");

            loadData(db);
        }

        private void loadData(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only databases at version 45 or below are dropped and rebuilt. An upgrade from 46
            // through 71 leaves the existing table unchanged.
            if (oldVersion <= 45 && oldVersion != newVersion) {
                // Database not upgradable, delete it.
                db.execSQL("DROP TABLE IF EXISTS " + GAME_DATA_TABLE);
                onCreate(db);
            }
        }
    }

}
