/*
 * Serves a SQLite solitaire database to other components through one ContentProvider reachable
 * under two authorities, routing every call by the code a static UriMatcher returns. Reads cover
 * game lists, favorites, most-played games, per-game stat aggregates and computed win streaks.
 * Writes upsert favorites and stats rows and delete favorites and a game's stats. Most direct
 * database calls go through private helpers that hold a shared lock, and each change is followed
 * by notifyChange so cursors registered on the affected URIs requery. onCreate must run first
 * because every operation uses the helper it builds.
 */
package com.telvorix.solitairesdk.data;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.telvorix.play.PlayGamesManager;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.data.models.Favorite;
import com.telvorix.solitairesdk.data.models.GameData;
import com.telvorix.solitairesdk.data.models.GameInformation;

public class SolitaireContentProvider extends ContentProvider {

    /**
     * The matcher registers the same patterns under both authorities, so a URI built on either one
     * reaches the same code path.
     */
    public static final String AUTHORITY = "com.telvorix.provider.solitaire";
    public static final String AUTHORITY_FREE = "com.telvorix.provider.solitaire.free";
    public static final String PATH_GAMES = "games";
    public static final String PATH_MOSTPLAYED = "mostplayed";
    public static final String PATH_FAVORITES = "favorites";
    public static final String PATH_STATS = "stats";
    public static final String PATH_WIN_STREAKS = "streaks";
    public static final String PATH_NAME = "Name";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    public static final Uri CONTENT_URI_FREE = Uri.parse("content://" + AUTHORITY_FREE);

    //Projection Constants
    public static final int PROJECTION_GAME_LIST_GAME_ID = 1;
    /**
     * Column indexes into PROJECTION_GAME_LIST, where index 0 is _id; they hold for
     * PROJECTION_EXPANDING_GAME_LIST too, because its first five columns are the same.
     */
    public static final int PROJECTION_GAME_LIST_GAME_NAME = 2;
    public static final int PROJECTION_GAME_LIST_FAVORITE = 3;
    public static final int PROJECTION_GAME_LIST_COLUMN_VERSION = 4;
    public static final String[] PROJECTION_GAME_LIST = new String[]{
            "GameNames._id",
            "GameNames.GameId",
            "GameNames.Name",
            "Favorites.Favorite",
            "GameInfo.VersionAdded"};
    /**
     * These strings equal GameInfo column names; query uses a path segment other than "games" as
     * its GROUP BY column, so games/Category groups the list by GameInfo.Category.
     */
    public static final String PATH_CATEGORY = "Category";
    public static final String PATH_TYPE = "Type";
    public static final String PATH_DIFFICULTY = "Difficulty";
    public static final String PATH_TIME = "Time";
    public static final String PATH_SKILL = "Skill";
    public static final String[] PROJECTION_EXPANDING_GAME_LIST = new String[]{
            "GameNames._id",
            "GameNames.GameId",
            "GameNames.Name",
            "Favorites.Favorite",
            "GameInfo.VersionAdded",
            "GameInfo.Category",
            "GameInfo.Type",
            "GameInfo.Difficulty",
            "GameInfo.Time",
            "GameInfo.Skill"};

    //ContentProvider URIs
    private static final int GAMENAMES_ALLROWS = 1;
    /**
     * Match codes returned by uriMatcher; each public entry point switches on them and throws
     * UnsupportedOperationException for codes it does not handle.
     */
    private static final int GAMENAMES_SINGLE_ROW = 2;
    private static final int ALLROWS_FAVORITES = 3;
    private static final int SINGLE_ROW_FAVORITES = 4;
    private static final int MOSTPLAYED_ALLROWS = 5;
    private static final int STATS_ALL_GAMES = 6;
    private static final int STATS_SINGLE_GAME = 7;
    private static final int STATS_STREAKS = 8;

    private static final UriMatcher uriMatcher;

    private static final int NO_ROW_FOUND = -1;
    /**
     * Held by the private insert, update, delete and query helpers so their database calls run one
     * at a time.
     */
    private final Object databaseLock = new Object();
    /**
     * Built in onCreate; every public operation opens its database through it.
     */
    private SolitaireDatabaseOpenHelper solitaireDatabaseOpenHelper;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, PATH_MOSTPLAYED, MOSTPLAYED_ALLROWS);
        uriMatcher.addURI(AUTHORITY_FREE, PATH_MOSTPLAYED, MOSTPLAYED_ALLROWS);

        uriMatcher.addURI(AUTHORITY, PATH_GAMES, GAMENAMES_ALLROWS);
        uriMatcher.addURI(AUTHORITY, PATH_GAMES + "/*", GAMENAMES_ALLROWS);
        uriMatcher.addURI(AUTHORITY, PATH_GAMES + "/#", GAMENAMES_SINGLE_ROW);

        uriMatcher.addURI(AUTHORITY_FREE, PATH_GAMES, GAMENAMES_ALLROWS);
        uriMatcher.addURI(AUTHORITY_FREE, PATH_GAMES + "/*", GAMENAMES_ALLROWS);
        uriMatcher.addURI(AUTHORITY_FREE, PATH_GAMES + "/#", GAMENAMES_SINGLE_ROW);

        uriMatcher.addURI(AUTHORITY, PATH_FAVORITES, ALLROWS_FAVORITES);
        uriMatcher.addURI(AUTHORITY, PATH_FAVORITES + "/#", SINGLE_ROW_FAVORITES);

        uriMatcher.addURI(AUTHORITY_FREE, PATH_FAVORITES, ALLROWS_FAVORITES);
        uriMatcher.addURI(AUTHORITY_FREE, PATH_FAVORITES + "/#", SINGLE_ROW_FAVORITES);

        // Streaks are only reachable with a numeric last segment, which query parses as the
        // GameId.
        uriMatcher.addURI(AUTHORITY, PATH_WIN_STREAKS + "/#", STATS_STREAKS);
        uriMatcher.addURI(AUTHORITY_FREE, PATH_WIN_STREAKS + "/#", STATS_STREAKS);

        uriMatcher.addURI(AUTHORITY, PATH_STATS, STATS_ALL_GAMES);
        uriMatcher.addURI(AUTHORITY, PATH_STATS + "/*", STATS_SINGLE_GAME);

        uriMatcher.addURI(AUTHORITY_FREE, PATH_STATS, STATS_ALL_GAMES);
        uriMatcher.addURI(AUTHORITY_FREE, PATH_STATS + "/*", STATS_SINGLE_GAME);

    }

    /**
     * Meant for stats/<GameId> queries, which group by DataTypeId, so each result row holds the
     * max, average, min, count and sum of one data type's values for that game.
     */
    public static final String[] PROJECTION_STATS_LIST = new String[]{
            "DataTypes.Name",
            "DataTypes.Projection",
            "MAX(StatsData.Value)",
            "AVG(StatsData.Value)",
            "MIN(StatsData.Value)",
            "COUNT(StatsData.Value)",
            "SUM(StatsData.Value)",
            "StatsData._id"
    };
    public static final int PROJECTION_STATS_LIST_MAX = 2;
    public static final int PROJECTION_STATS_LIST_AVG = 3;
    public static final int PROJECTION_STATS_LIST_MIN = 4;
    public static final int PROJECTION_STATS_LIST_COUNT = 5;
    public static final int PROJECTION_STATS_LIST_SUM = 6;
    /**
     * Column names of the one-row cursor getWinStreaks returns.
     */
    public static final String CURRENT_WIN_STREAK = "CurrentWinStreak";
    public static final String LONGEST_WIN_STREAK = "LongestWinStreak";

    /**
     * Expects a cursor laid out like PROJECTION_GAME_LIST; the display name comes from the string
     * resource DatabaseUtils.GameInfo maps to the game id, not from the Name column, and favorite
     * is true only when column 3 holds exactly 1.
     */
    public static GameData createGameInfo(Context context, Cursor cursor) {
        int gameId = cursor.getInt(PROJECTION_GAME_LIST_GAME_ID);
        String name = context.getString(DatabaseUtils.GameInfo.getById(gameId).getNameResource());
        GameInformation gameInformation = new GameInformation(gameId, name, 1, 0, 0, 0, 0, 0);
        boolean favorite = cursor.getInt(PROJECTION_GAME_LIST_FAVORITE) == 1;
        Favorite favorites = new Favorite(gameId, favorite);
        return new GameData(gameInformation, favorites);
    }

    /**
     * Returns the _id of the first Stats row whose GameUUID equals gameId, or -1 when none
     * matches; updateStats uses it as the StatsId for StatsData rows.
     */
    private int getStatsRowId(SQLiteDatabase db, String gameId) {
        Cursor cursor = query(db, "Stats", new String[]{"_id"}, "GameUUID=?", new String[]{gameId});
        if (cursor.moveToFirst()) {
            int rowId = cursor.getInt(0);
            try {
                cursor.close();
            } catch (Exception e) {
            }

            return rowId;
        }

        return -1;
    }

    /**
     * Reads each Stats row of the game in cursor order and walks it from the last row back,
     * treating State 1 as a win. For states 1,1,1,0,1 (oldest first) the last win sets current and
     * longest to 1, the loss resets the run, then three wins raise longest to 3 while current
     * stays 1 because lastWon was cleared. With no rows both values stay 0.
     */
    private Cursor getWinStreaks(SQLiteDatabase db, int gameId) {
        Cursor cursor = query(db, "Stats", new String[]{"_id", "State"}, "GameId = " + gameId, null);
        int longest = 0;
        int current = 0;
        int winStreak = 0;
        boolean lastWon = false;
        // Walk backwards from the most recent game
        if (cursor.moveToLast()) {
            if (cursor.getInt(1) == 1) {
                lastWon = true;
                current = 1;
                longest = 1;
                winStreak = 1;
            } else
                lastWon = false;

            while (cursor.moveToPrevious()) {
                if (cursor.getInt(1) != 1) {
                    lastWon = false;
                    winStreak = 0;
                } else {
                    winStreak += 1;
                    if (winStreak > longest) {
                        longest = winStreak;
                        // Only while no loss has been seen from the end does the growing run also
                        // count as the current streak.
                        if (lastWon)
                            current = longest;
                    }
                }
            }
        }

        cursor.close();
        // Wraps the two numbers in an in-memory cursor with a fixed _id of 0, so callers read them
        // like any query result.
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"_id", LONGEST_WIN_STREAK, CURRENT_WIN_STREAK});
        matrixCursor.newRow().add(0).add(longest).add(current);
        return matrixCursor;
    }

    /**
     * Unlike insert below, a failed insert raises SQLException here instead of returning -1.
     */
    private long insertOrThrow(SQLiteDatabase db, String table, ContentValues values) throws SQLException {
        synchronized (databaseLock) {
            return db.insertOrThrow(table, null, values);
        }
    }

    /**
     * Tells observers of the two URIs DatabaseUtils.getSortUri returns for 11 and 10 to requery,
     * since any favorite change can alter those lists.
     */
    private void notifyFavorites() {
        ContentResolver contentResolver = getContext().getContentResolver();
        contentResolver.notifyChange(DatabaseUtils.getSortUri(11), null);
        contentResolver.notifyChange(DatabaseUtils.getSortUri(10), null);

    }

    /**
     * Upserts a favorite keyed by the GameId inside values; the URI, selection and selectionArgs
     * do not choose the row. If values has no GameId the clause becomes "GameId = null", matches
     * nothing, and an insert is tried. Returns 1 whether it updated or inserted.
     */
    private int updateFavorites(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = solitaireDatabaseOpenHelper.getWritableDatabase();
        int rowsUpdated = update(db, "Favorites", values, "GameId = " + values.getAsInteger("GameId"), null);
        if (rowsUpdated == 0)
            insertOrThrow(db, "Favorites", values);

        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    /**
     * Treats the last URI segment as a GameUUID and returns 0 when no Stats row has it. Otherwise
     * it upserts the StatsData row for that Stats row and values' DataTypeId. values must carry
     * DataTypeId and Value, since both are unboxed for the win check.
     */
    private int updateStats(Uri uri, ContentValues values) {
        SQLiteDatabase db = solitaireDatabaseOpenHelper.getWritableDatabase();
        String gameId = uri.getLastPathSegment();
        int rowId = getStatsRowId(db, gameId);
        if (rowId == -1)
            return 0;

        // Must come before the update, because the where arguments read StatsId back out of
        // values; it also changes the caller's ContentValues.
        values.put("StatsId", rowId);
        int rowsUpdated = update(db, "StatsData", values, "StatsId=? AND DataTypeId=?",
                new String[]{values.getAsString("StatsId"), values.getAsString("DataTypeId")});

        if (rowsUpdated <= 0)
            insert(db, "StatsData", values);

        // A WIN value of 1 also marks the Stats row State 1, which is what getWinStreaks counts as
        // a win.
        if (values.getAsInteger("DataTypeId") == DatabaseUtils.StatDataType.WIN.getId() &&
                values.getAsInteger("Value") == 1)
            wonGame(gameId);

        return 1;
    }

    /**
     * Sets State to 1 on the Stats row with this GameUUID. With Constants.LOGGING off every
     * failure is swallowed; with it on, a zero-row update or any exception surfaces as
     * UnsupportedOperationException.
     */
    private void wonGame(String id) {
        try {
            ContentValues values = new ContentValues();
            values.put("State", 1);
            SQLiteDatabase db = solitaireDatabaseOpenHelper.getWritableDatabase();
            int rowsUpdated = update(db, "Stats", values, "GameUUID = ?", new String[]{id});
            if (Constants.LOGGING && rowsUpdated == 0)
                throw new UnsupportedOperationException("Could not update id:" + id);

        } catch (Exception e) {
            if (Constants.LOGGING)
                throw new UnsupportedOperationException(e);
        }
    }

    /**
     * Only favorites/<GameId> and stats/<segment> can be deleted; any other URI throws.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deletedRows;
        SQLiteDatabase database;
        switch (uriMatcher.match(uri)) {
            case SINGLE_ROW_FAVORITES:
                database = solitaireDatabaseOpenHelper.getWritableDatabase();
                deletedRows = delete(database, uri);
                notifyFavorites();
                break;
            case STATS_SINGLE_GAME:
                database = solitaireDatabaseOpenHelper.getWritableDatabase();
                synchronized (databaseLock) {
                    // The caller's selection is appended, but only the path segment is bound as an
                    // argument, so that selection must not contain ? placeholders.
                    deletedRows = database.delete("Stats", selection == null ? "GameId = ?" : "GameId = ? AND " + selection, new String[]{uri.getLastPathSegment()});
                }

                // Notifies the general stats URI rather than the one passed in, then asks
                // PlayGamesManager to save data after the removal.
                getContext().getContentResolver().notifyChange(DatabaseUtils.getStatsUri(), null);
                PlayGamesManager.INSTANCE.saveData(getContext());
                break;
            default:
                throw new UnsupportedOperationException("Unknown URI: " + uri);
        }

        return deletedRows;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * The writable database is opened before the match, so even an unknown URI opens it before
     * throwing.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase database = solitaireDatabaseOpenHelper.getWritableDatabase();
        long rowId;
        Uri resultUri;
        switch (uriMatcher.match(uri)) {
            case SINGLE_ROW_FAVORITES:

                rowId = insert(database, "Favorites", values);
                // Appends the new row id to the given URI, so favorites/5 becomes
                // favorites/5/<rowId>, or ends in -1 if the insert failed.
                resultUri = uri.buildUpon().appendPath(Long.toString(rowId)).build();
                notifyFavorites();
                break;
            case STATS_ALL_GAMES:
                // Upserts by GameUUID; when an existing row is updated rowId stays 0, so the
                // returned URI ends in /0.
                rowId = 0;
                int updated = update(database, "Stats", values, "GameUUID=?", new String[]{values.getAsString("GameUUID")});
                if (updated < 1)
                    rowId = insert(database, "Stats", values);

                resultUri = uri.buildUpon().appendPath(Long.toString(rowId)).build();
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new UnsupportedOperationException("Unknown URI: " + uri);
        }

        return resultUri;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports a successful load; the helper is given the file name and version
        // 164.
        solitaireDatabaseOpenHelper = new SolitaireDatabaseOpenHelper(getContext(), "SolitaireDatabase.db", null, 164);
        return true;
    }

    /**
     * Each branch fills in tables, selection, grouping and order, then one builder query runs and
     * the cursor is registered for change notification on the given URI.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String selection_local = selection;
        String groupBy = null;
        String orderBy;
        SQLiteDatabase database = solitaireDatabaseOpenHelper.getReadableDatabase();
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {

            case MOSTPLAYED_ALLROWS:
                // Caller selection and sortOrder are ignored; grouping Stats by GameId and
                // ordering by count puts the games with the most Stats rows first.
                selection_local = null;
                orderBy = "count(*) DESC";
                groupBy = "Stats.GameId";
                sqLiteQueryBuilder.setTables(
                        "Stats LEFT JOIN GameNames ON Stats.GameId = GameNames.GameId"
                                + " LEFT JOIN Favorites ON Favorites.GameId = GameNames.GameId"
                                + " LEFT JOIN GameInfo ON GameInfo.GameId = GameNames.GameId");
                break;
            case GAMENAMES_ALLROWS:
                // Rows with a nonzero Lock are always filtered out, whatever the caller passes.
                selection_local = selection == null
                        ? "Lock = 0"
                        : selection + " AND Lock = 0";
                String final_path_segment = uri.getLastPathSegment();
                if (!final_path_segment.equals("games"))
                    groupBy = final_path_segment;

                orderBy = sortOrder;
                // The inner JOIN drops games that have no GameInfo row, while the LEFT JOIN keeps
                // games without a Favorites row.
                sqLiteQueryBuilder.setTables(
                        "GameNames JOIN GameInfo ON GameInfo.GameId = GameNames.GameId"
                                + " LEFT JOIN Favorites ON Favorites.GameId = GameNames.GameId");
                break;
            case ALLROWS_FAVORITES:
                // Replaces any caller selection, so only unlocked games with Favorite equal to 1
                // are returned.
                selection_local = "Favorite = 1 AND Lock = 0";
                groupBy = null;
                orderBy = sortOrder;
                sqLiteQueryBuilder.setTables(
                        "GameNames LEFT JOIN Favorites ON Favorites.GameId = GameNames.GameId"
                                + " LEFT JOIN GameInfo ON GameInfo.GameId = GameNames.GameId");
                break;
            case STATS_STREAKS:
                int lastMatch = Integer.parseInt(uri.getLastPathSegment());
                // Returns before setNotificationUri, so this cursor is not refreshed by later
                // change notifications.
                return getWinStreaks(database, lastMatch);
            case STATS_SINGLE_GAME:
                // A non-numeric segment makes parseInt throw NumberFormatException.
                lastMatch = Integer.parseInt(uri.getLastPathSegment());
                String rowIdSelection = "Stats.GameId = " + lastMatch;
                if (selection == null)
                    selection_local = rowIdSelection;
                else
                    selection_local = selection + " AND " + rowIdSelection;

                groupBy = "DataTypeId";
                orderBy = null;
                sqLiteQueryBuilder.setTables(
                        "StatsData LEFT JOIN Stats ON StatsData.StatsId = Stats._id"
                                + " LEFT JOIN DataTypes ON StatsData.DataTypeId = DataTypes._id"
                );
                break;
            default:
                throw new UnsupportedOperationException("No URI Match found for " + uri);
        }

        Cursor cursor = sqLiteQueryBuilder.query(database, projection, selection_local, selectionArgs, groupBy, null, orderBy);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int updateRowCount;
        switch (uriMatcher.match(uri)) {
            // updateFavorites already notifies the given URI; the sort URIs are notified here as
            // well.
            case SINGLE_ROW_FAVORITES:
                updateRowCount = updateFavorites(uri, values, selection, selectionArgs);
                notifyFavorites();
                break;
            case STATS_SINGLE_GAME:
                updateRowCount = updateStats(uri, values);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new UnsupportedOperationException("Unknown URI: " + uri);
        }

        return updateRowCount;
    }

    /**
     * Each helper below wraps one SQLiteDatabase call in databaseLock; the query helper returns
     * its cursor after the lock is released, so its rows are read outside it.
     */
    private int update(SQLiteDatabase db, String table, ContentValues values, String whereClause, String[] whereArgs) {
        synchronized (databaseLock) {
            return db.update(table, values, whereClause, whereArgs);
        }
    }

    private long insert(SQLiteDatabase db, String table, ContentValues values) {
        synchronized (databaseLock) {
            return db.insert(table, null, values);
        }
    }

    /**
     * Deletes the Favorites rows whose GameId equals the last path segment of the URI.
     */
    private int delete(SQLiteDatabase database, Uri uri) {
        synchronized (databaseLock) {
            return database.delete("Favorites", "GameId = ?",
                    new String[]{uri.getLastPathSegment()});
        }
    }

    private Cursor query(SQLiteDatabase db, String table, String[] columns, String selection, String[] selectionArgs) {
        synchronized (databaseLock) {
            return db.query(table, columns, selection, selectionArgs, null, null, null);
        }
    }
}
