/*
 * Records one row per solitaire game played in a SQLite table and answers per-game-name statistics
 * over those rows. init must run first: it builds the single helper and opens the writable
 * database into a static field that every other method reads. A game's life is newGame, which
 * inserts a row carrying a caller-given id string, followed by wonGame and the write methods,
 * which update that row by matching the id. Readers filter by game name and either aggregate in
 * SQL (AVG, SUM, MIN, MAX) or walk the won column row by row to compute streaks. When
 * Constants.LOGGING is on, several failures throw instead of being swallowed.
 */
package com.telvorix.solitairesdk.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.basegame.CustomRandom;

import java.util.UUID;

@Deprecated
public class StatsData extends SQLiteOpenHelper {
    /**
     * Database file name and schema version; onUpgrade adds the GameId column when upgrading from
     * any version below 63.
     */
    public static final String NAME = "stats.db";
    public static final int VERSION = 63;

    private static final String TAG = StatsData.class.getSimpleName();

    // fields for my database
    private static final String
            STATS_TABLE = "StatsTable",
            GAME_NAME_COL = "GameName",
            WON_COL = "Times_Won",
            PLAYED_COL = "TimesPlayed",
            SCORE_COL = "Score",
            DATE_COL = "DatePlayed", TIME_COL = "Time",
            MOVES_COL = "Moves",//This is the number of moves made by the user.
            GAME_ID_COL = "GameId";//This is the uuid for the game

    /**
     * Set only by init; getStatsData returns null until then.
     */
    private static StatsData statsDataInstance;
    /**
     * Value wonGame writes into Times_Won; the streak methods compare against it, and the SQL in
     * getFastestWinTime and getFewestWinningMoves uses the literal 1 to match it.
     */
    private static final int WON_GAME = 1;
    private static final int QUIT_GAME = 2;

    private final Context mContext;
    /**
     * Static and opened once in init, so every instance and every method shares this one
     * connection.
     */
    private static SQLiteDatabase mDatabase;

    private StatsData(final Context context) {
        super(context, NAME, null, VERSION);
        mContext = context;
    }

    public static final StatsData getStatsData() {
        return statsDataInstance;
    }

    /**
     * Each call replaces the singleton and reopens; getWritableDatabase runs onCreate or onUpgrade
     * the first time the file is missing or older than VERSION.
     */
    public static final void init(final Context context) {
        StatsData.statsDataInstance = new StatsData(context);
        mDatabase = statsDataInstance.getWritableDatabase();
    }

    /**
     * Inserts 500 rows for the given name through the same newGame then write calls a real game
     * makes, so the id-based updates are exercised. The time value is multiplied by 1000, and a
     * row is marked won only when the drawn digit is above 1.
     */
    private void testAddFakeStats(final String name) {
        final CustomRandom randomNumbers = new CustomRandom();
        for (int i = 0; i < 500; i++) {
            final String id = UUID.randomUUID().toString();
            newGame(name, id);
            writeGameScore(id, 12 + randomNumbers.nextInt(40));
            writeGameTime(id, 1000 * (30 + randomNumbers.nextInt(400)));
            writeMovesPlayed(id, 52 + randomNumbers.nextInt(300));
            if (randomNumbers.nextInt(10) > 1) {
                wonGame(id, name);
            }
        }
    }

    @Override
    public synchronized void close() {
        // Every method goes through the static mDatabase, so closing the helper would break all
        // later calls; with LOGGING on, any caller that closes it fails immediately.
        if (Constants.LOGGING) {
            throw new UnsupportedOperationException("Don't call close()");
        }
        super.close();
    }

    public void fixStats() {
        try {
            // The subquery groups without an aggregate, so SQLite returns one _ID per game name
            // taken from some row of that group; at most one unwon row per game name is deleted
            // per call. Errors are only printed.
            mDatabase.execSQL("DELETE FROM " + STATS_TABLE + " WHERE " +
                    WON_COL + " IS NULL AND " + BaseColumns._ID + " IN (SELECT " +
                    BaseColumns._ID + " FROM " + STATS_TABLE + " GROUP BY " +
                    GAME_NAME_COL + " ORDER BY " + BaseColumns._ID + ")");
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public int getAvgGameTime(final String name) {
        int result = 0;
        Cursor c = null;
        try {
            // AVG skips NULL times and yields a real that getInt truncates, e.g. times 1000, 2000
            // and 4000 give 2333.33, returned as 2333. With no matching rows AVG is NULL, which
            // Android's SQLite cursor reads as 0.
            final String sql = "SELECT AVG(" + TIME_COL + ") from " + STATS_TABLE
                    + " WHERE " + GAME_NAME_COL + " = ?";

            c = mDatabase.rawQuery(sql, new String[]{name});
            if (c.moveToNext()) {
                result = c.getInt(0);
            }
            // Closed here before returning; the finally block checks isClosed, so the cursor is
            // not closed twice.
            c.close();
            return result;
        } catch (final Exception e) {
            // Falls through to the final return, which gives 0 if the failure came before the
            // value was read.
            CrashReporter.log(Log.ERROR, TAG, "Database error.", e);
        } finally {
            try {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            } catch (final Exception e) {
                CrashReporter.log(Log.ERROR, TAG, "Database error.", e);
            }
        }
        return result;
    }

    public int getAvgScore(final String name) {
        int result = 0;
        Cursor c = null;
        try {
            // Rows whose score was never written are NULL and ignored by AVG, so unscored games do
            // not pull the average down.
            final String sql = "SELECT AVG(" + SCORE_COL + ") from " + STATS_TABLE
                    + " WHERE " + GAME_NAME_COL + " = ?";
            c = mDatabase.rawQuery(sql, new String[]{name});
            if (c.moveToNext()) {
                result = c.getInt(0);
            }
            c.close();
            return result;
        } catch (final Exception e) {
            CrashReporter.log(Log.ERROR, TAG, "Database error.", e);
        } finally {
            try {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            } catch (final Exception e) {
                CrashReporter.log(Log.ERROR, TAG, "Database error.", e);
            }
        }
        return result;
    }

    public int getCurrentWinningStreak(final String name) {
        Cursor c = null;
        int count = 0, max = 0;
        try {
            // No ORDER BY is given, so "last" and "previous" follow whatever order SQLite returns
            // the rows in.
            c = mDatabase.query(STATS_TABLE, new String[]{WON_COL},
                    GAME_NAME_COL + " = ?", new String[]{name}, null, null,
                    null);
            if (c.moveToLast()) {
                // Starts at 1 only if the last row is a win; otherwise count is 0 and the loop
                // never runs. Example: won values 1, 0, 1, 1 give count 1, then 2 on the previous
                // row, then stop at the 0, returning 2. A NULL won value reads as 0 and ends the
                // streak.
                max = count = c.getInt(0) == WON_GAME ? 1 : 0;
                while (count > 0 && c.moveToPrevious() && c.getInt(0) == WON_GAME) {
                    ++count;
                    if (count > max) {
                        max = count;
                    }
                }
            }
        } catch (final Exception e) {
            // errors are ignored; the streak found so far is returned
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return max;
    }

    public int getFastestWinTime(final String name) {
        int result = 0;
        Cursor c = null;
        try {
            // Only won rows with a positive time count; when none exist MIN is NULL and the method
            // returns 0, so 0 means no recorded win time.
            final String sql = "SELECT MIN(" + TIME_COL + ") from " + STATS_TABLE
                    + " WHERE " + GAME_NAME_COL + " = ?"
                    + " AND " + WON_COL + " = 1 AND " + TIME_COL + " > 0";
            c = mDatabase.rawQuery(sql, new String[]{name});
            if (c.moveToNext()) {
                result = c.getInt(0);
            }
            c.close();
            return result;
        } catch (final Exception e) {
            CrashReporter.log(Log.ERROR, TAG, "Database error.", e);
        } finally {
            try {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            } catch (final Exception e) {
                CrashReporter.log(Log.ERROR, TAG, "Database error.", e);
            }
        }
        return result;
    }

    public int getFewestWinningMoves(final String name) {
        int result = 0;
        Cursor c = null;
        try {
            // Same filter as the fastest time: won rows with more than zero moves, returning 0
            // when there are none.
            final String sql = "SELECT MIN(" + MOVES_COL + ") from " + STATS_TABLE
                    + " WHERE " + GAME_NAME_COL + " = ?"
                    + " AND " + WON_COL + " = 1 AND " + MOVES_COL + " > 0";
            c = mDatabase.rawQuery(sql, new String[]{name});
            if (c.moveToNext()) {
                result = c.getInt(0);
            }
            c.close();
            return result;
        } catch (final Exception e) {
            CrashReporter.log(Log.ERROR, TAG, "Database error.", e);
        } finally {
            try {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            } catch (final Exception e) {
                CrashReporter.log(Log.ERROR, TAG, "Database error.", e);
            }
        }
        return result;
    }

    public int getGamesPlayed(final String name) {
        int result = 0;
        Cursor c = null;
        try {
            // newGame stores 1 in TimesPlayed for each row, so this sum equals the number of rows
            // for the name as long as nothing else writes that column.
            final String sql = "SELECT SUM(" + PLAYED_COL + ") from " + STATS_TABLE
                    + " WHERE " + GAME_NAME_COL + " = ?";
            c = mDatabase.rawQuery(sql, new String[]{name});
            if (c.moveToNext()) {
                result = c.getInt(0);
            }
            c.close();
            return result;
        } catch (final Exception e) {
            CrashReporter.log(Log.ERROR, TAG, "Database error.", e);
        } finally {
            try {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            } catch (final Exception e) {
                CrashReporter.log(Log.ERROR, TAG, "Database error.", e);
            }
        }
        return result;
    }

    public int getGamesWon(final String name) {
        int result = 0;
        Cursor c = null;
        try {
            // Only wonGame writes Times_Won (as 1); other rows hold NULL, which SUM ignores, so
            // the result is the number of won rows.
            final String sql = "SELECT SUM(" + WON_COL + ") from " + STATS_TABLE
                    + " WHERE " + GAME_NAME_COL + " = ?";
            c = mDatabase.rawQuery(sql, new String[]{name});
            if (c.moveToNext()) {
                result = c.getInt(0);
            }
            c.close();
            return result;
        } catch (final Exception e) {
            CrashReporter.log(Log.ERROR, TAG, "Database error.", e);

        } finally {
            try {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            } catch (final Exception e) {
                CrashReporter.log(Log.ERROR, TAG, "Database error.", e);
            }
        }
        return result;
    }

    public int getHighScore(final String name) {
        int result = 0;
        Cursor c = null;
        try {
            // Takes the maximum over every row for the name, won or not.
            final String sql = "SELECT MAX(" + SCORE_COL + ") from " + STATS_TABLE
                    + " WHERE " + GAME_NAME_COL + " = ?";
            c = mDatabase.rawQuery(sql, new String[]{name});
            if (c.moveToNext()) {
                result = c.getInt(0);
            }
            c.close();
            return result;
        } catch (final Exception e) {
            CrashReporter.log(Log.ERROR, TAG, "Database error.", e);

        } finally {
            try {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            } catch (final Exception e) {
                CrashReporter.log(Log.ERROR, TAG, "Database error.", e);
            }
        }
        return result;
    }

    public int getLongestWinningStreak(final String name) {
        Cursor c = null;
        int count = 0, max = 0;
        try {
            // Reads the same column as getCurrentWinningStreak but walks every row forward.
            c = mDatabase.query(STATS_TABLE, new String[]{WON_COL},
                    GAME_NAME_COL + " = ?", new String[]{name}, null, null,
                    null);
            while (c.moveToNext()) {
                // Example: won values 1, 1, 0, 1 give counts 1, 2, 0, 1, so max is 2. A NULL reads
                // as 0 and resets the count like a loss.
                if (c.getInt(0) == WON_GAME) {
                    count++;
                    if (count > max) {
                        max = count;
                    }
                } else {
                    count = 0;
                }
            }
        } catch (final Exception e) {
            // errors are ignored; the streak found so far is returned
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return max;
    }

    public Cursor getMostPlayedGames() {
        Cursor c = null;
        try {
            // One row per game name with its summed play count, highest first, and the literal
            // "Old" in a NewOld column. The bare _ID is taken from one row of each group.
            final String sql = "SELECT " + BaseColumns._ID + ", "
                    + GAME_NAME_COL + " as Name, \"Old\" as NewOld, SUM("
                    + PLAYED_COL + ") as Total from " + STATS_TABLE
                    + " GROUP BY Name ORDER BY Total Desc";
            c = mDatabase.rawQuery(sql, null);
            c.getCount();// forces the query to run
        } catch (final Exception e) {
            // On failure the caller receives null if the query never ran, or an already closed
            // cursor; on success the caller owns the open cursor and must close it.
            CrashReporter.log(Log.ERROR, TAG, "Database error.", e);
            try {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            } catch (final Exception e1) {
                CrashReporter.log(Log.ERROR, TAG, "Database error.", e1);
            }
        }
        return c;
    }


    /**
     * This method is called to start a new game, it adds a new row to the stats data database.
     *
     * @param name the name of the game
     * @param id   the unique id of this game
     * @return the row id of the new row of data
     */
    public final long newGame(final String name, final String id) {
        // Stays 0 if the insert throws and LOGGING is off; on success it is the new row id.
        long result = 0;
        try {
            final ContentValues values = new ContentValues();
            values.put(GAME_NAME_COL, name);//put the name of the game in the GAME_NAME_COL
            values.put(PLAYED_COL, 1);//this game counts as played once
            values.put(GAME_ID_COL, id);//unique id of this game.
            // DatePlayed is not written here; the insert trigger from onCreate fills it in.
            result = mDatabase.insertOrThrow(STATS_TABLE, null, values);
            if (Constants.LOGGING && result == -1) {
                throw new UnsupportedOperationException("Failed to save gameID: " + id);
            }
        } catch (final Exception e) {
            if (Constants.LOGGING) {
                throw new RuntimeException(e);
            }
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("Create TABLE " + STATS_TABLE
                + "(" + BaseColumns._ID + " integer primary key autoincrement, "
                + GAME_NAME_COL + " TEXT, " + PLAYED_COL + " INTEGER, " + WON_COL
                + " INTEGER, " + SCORE_COL + " INTEGER, " + DATE_COL + ", DATE, " + TIME_COL
                + " INTEGER, " + MOVES_COL + " INTEGER, " + GAME_ID_COL + " TEXT" + ")");
        // Stamps each newly inserted row with SQLite's current UTC date and time, since no insert
        // path in this class supplies a date.
        db.execSQL("CREATE TRIGGER insert_stats_timeEnter AFTER INSERT ON "
                + STATS_TABLE
                + " BEGIN "
                + " UPDATE " + STATS_TABLE + " SET " + DATE_COL + " = DATETIME('NOW') WHERE rowid = new.rowid;"
                + "END;");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Guards against being called with equal versions.
        if (oldVersion == newVersion) {
            return;
        }
        // Versions below 3 lacked the Time and Moves columns. Each ALTER has its own try, so an
        // error on one, such as the column already existing, does not skip the other.
        if (oldVersion < 3) {
            try {
                db.execSQL("alter table " + STATS_TABLE + " add " + TIME_COL + " INTEGER");
            } catch (final Exception e) {
                e.printStackTrace();
            }
            try {
                db.execSQL("alter table " + STATS_TABLE + " add " + MOVES_COL + " INTEGER");
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        // Without GameId, every update keyed on the game id matches no rows. Unlike the steps
        // above, this one is not wrapped, so an error here escapes onUpgrade.
        if (oldVersion < 63) {
            db.execSQL("alter table " + STATS_TABLE + " add " + GAME_ID_COL + " TEXT");
        }
    }

    public void resetStats(final String name) {
        try {
            // Deletes every row for the name, which resets all of the aggregates and streaks above
            // to 0 for that game; the name is bound as a parameter.
            final String sql = "DELETE FROM " + STATS_TABLE + " WHERE " + GAME_NAME_COL + " = ?";
            mDatabase.execSQL(sql, new Object[]{name});
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is called when the game is won, it updates the
     * id column data
     *
     * @param id The id of the row to be updated.
     */
    public void wonGame(final String id, final String name) {
        try {
            final ContentValues values = new ContentValues();
            values.put(WON_COL, 1);//mark the game as won
            final int affectedRows = mDatabase.update(STATS_TABLE, values, GAME_ID_COL + " = ?", new String[]{id});
            if (Constants.LOGGING) {
                // This throw happens inside the try, so the catch below wraps it in a second
                // UnsupportedOperationException; with LOGGING off, all failures are dropped
                // silently.
                if (affectedRows == 0) {
                    throw new UnsupportedOperationException("Could not update id:" + id);
                }
            }
        } catch (final Exception e) {
            if (Constants.LOGGING) {
                throw new UnsupportedOperationException(e);
            }
        }
    }

    public void writeGameScore(final String id, final int score) {
        try {
            final ContentValues values = new ContentValues();
            values.put(SCORE_COL, score);
            // Updates by GameId; an unknown id updates zero rows without any error.
            mDatabase.update(STATS_TABLE, values, GAME_ID_COL + " = ?", new String[]{id});
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void writeGameTime(final String id, final int timeCount) {
        try {
            final ContentValues values = new ContentValues();
            values.put(TIME_COL, timeCount);
            // The value is stored exactly as given; getFastestWinTime later ignores 0 or negative
            // times.
            mDatabase.update(STATS_TABLE, values, GAME_ID_COL + " = ?", new String[]{id});
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void writeMovesPlayed(final String id, final int moves) {
        try {
            final ContentValues values = new ContentValues();
            values.put(MOVES_COL, moves);
            // getFewestWinningMoves ignores rows whose move count is 0 or negative.
            mDatabase.update(STATS_TABLE, values, GAME_ID_COL + " = ?", new String[]{id});
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
