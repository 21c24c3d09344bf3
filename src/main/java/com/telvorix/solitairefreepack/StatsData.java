/*
 * Keeps a history of solitaire plays in a local SQLite table, with one row for each started game.
 * newGame inserts a row and returns its row id, and the caller passes that id to wonGame,
 * writeGameScore, writeMovesPlayed and writeGameTime to fill in the same row. The getter methods
 * combine the rows that share a game name into counts, best values, averages and streak lengths,
 * while deleteLastStat and resetStats remove rows. Each read or write method opens the writable
 * database, runs its statements and closes the database in a finally block. These methods catch
 * every exception, print it and return 0, null or nothing, so callers never see a database error.
 */
package com.telvorix.solitairefreepack;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StatsData extends SQLiteOpenHelper {
        private static final String STATS_TABLE = "StatsTable";
        private static final String GAME_NAME_COL = "GameName";
        private static final String PLAYED_COL = "TimesPlayed";
        private static final String WON_COL = "Times_Won";
        private static final String SCORE_COL = "Score";
        private static final String DATE_COL = "DatePlayed";
        private static final String TIME_COL = "Time";
        private static final String MOVES_COL = "Moves";
        private static final String NAME = "stats.db";
        /**
         * The schema version comes from the SDK class of the same name, so raising it there makes
         * SQLiteOpenHelper call onUpgrade on databases already installed with a lower version.
         */
        private static final int VERSION = com.telvorix.solitairesdk.data.StatsData.VERSION;

        /**
         * Opens no database here; the first getWritableDatabase call creates the file through
         * onCreate, or upgrades it through onUpgrade.
         */
        public StatsData(Context context) {
                super(context, NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
                // The autoincrement _id is the value newGame returns and the update methods match
                // on, so ids are never reused and a larger id always means a later insert.
                db.execSQL("Create TABLE " + STATS_TABLE + "(_id integer primary key autoincrement, "
                                + GAME_NAME_COL + " TEXT, " + PLAYED_COL + " INTEGER, " + WON_COL
                                + " INTEGER, " + SCORE_COL + " INTEGER, " + DATE_COL + ", DATE, " + TIME_COL + " INTEGER, " + MOVES_COL + " INTEGER)");
                        // The trigger stamps every new row with the current UTC date-time right
                        // after insert, so no caller supplies a date; the streak queries depend on
                        // this column for ordering. DATETIME('NOW') has one-second resolution, so
                        // rows inserted in the same second share a timestamp and compare as equal
                        // in those queries.
                        db.execSQL("CREATE TRIGGER insert_stats_timeEnter AFTER INSERT ON " 
                        		+ STATS_TABLE + " BEGIN " 
                        		+ " UPDATE " + STATS_TABLE + " SET " + DATE_COL + " = DATETIME('NOW') WHERE rowid = new.rowid;" 
                        		+ "END;");

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Databases older than version 3 lack the time and moves columns. Each ALTER runs
                // in its own try, so a failure on one column (for example, because it already
                // exists) does not stop the other from being added.
                if (oldVersion != newVersion && oldVersion < 3) {
                        try {
                                db.execSQL("alter table " + STATS_TABLE + " add " + TIME_COL + " INTEGER");
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                        
                        try {
                            db.execSQL("alter table " + STATS_TABLE + " add " + MOVES_COL + " INTEGER");
                    } catch (Exception e) {
                            e.printStackTrace();
                    }
                }
        }

        /**
         * Inserts a row with the game name and a played count of 1, leaving won, score, time and
         * moves null until the update methods fill them in. Returns the new _id, or 0 if the
         * insert threw; because the update methods skip ids of 0 or below, a failed insert turns
         * every later write for that game into a no-op.
         */
        public final long newGame(String gameName) {
                SQLiteDatabase db = null;
                long rowInt = 0;
                try {
                        db = getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put(GAME_NAME_COL, gameName);
                        values.put(PLAYED_COL, 1);

                        // insertOrThrow throws on failure instead of returning -1, so rowInt stays
                        // 0 when control passes through the catch.
                        rowInt = db.insertOrThrow(STATS_TABLE, null, values);
                } catch (Exception e) {
                        e.printStackTrace();
                } finally {
                        if (db != null) {
                                db.close();
                        }
                }
                return rowInt;
        }

        /**
         * Sets Times_Won to 1 on one row. getGamesWon sums this column, and the streak,
         * fastest-time and fewest-moves queries test it for 1. A row never passed here keeps null,
         * which SUM skips and the streak CASE expressions count as a loss.
         */
        public void wonGame(long gameID) {
                if (gameID > 0) {
                        SQLiteDatabase db = null;
                        try {
                                db = getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put(WON_COL, 1);

                                // Matches only the row newGame returned; an id with no matching
                                // row updates nothing and raises no error.
                                db.update(STATS_TABLE, values, "_id = " + gameID, null);
                        } catch (Exception e) {
                                e.printStackTrace();
                        } finally {
                                if (db != null) {
                                        db.close();
                                }
                        }
                }
        }

        /**
         * Overwrites the score of one row, so calling it twice keeps only the last value;
         * getHighScore and getAvgScore combine these scores for each game name.
         */
        public void writeGameScore(long gameID, int score) {
                if (gameID > 0) {
                        SQLiteDatabase db = null;
                        try {
                                db = getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put(SCORE_COL, score);

                                db.update(STATS_TABLE, values, "_id = " + gameID, null);
                        } catch (Exception e) {
                                e.printStackTrace();
                        } finally {
                                if (db != null) {
                                        db.close();
                                }
                        }
                }
        }
        
        /**
         * Stores the move count for one row; getFewestWinningMoves later ignores counts of 0 or
         * less and counts on rows that are not won.
         */
        public void writeMovesPlayed(long gameID, int moves) {
                if (gameID > 0) {
                        SQLiteDatabase db = null;
                        try {
                                db = getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put(MOVES_COL, moves);

                                db.update(STATS_TABLE, values, "_id = " + gameID, null);
                        } catch (Exception e) {
                                e.printStackTrace();
                        } finally {
                                if (db != null) {
                                        db.close();
                                }
                        }
                }
        }

		/**
		 * Stores the elapsed time for one row. getAvgGameTime averages every non-null time, zeros
		 * included, while getFastestWinTime only looks at won rows whose time is above 0.
		 */
		public void writeGameTime(long gameID, int time) {
				if (gameID > 0) {
						SQLiteDatabase db = null;
						try {
								db = getWritableDatabase();
								ContentValues values = new ContentValues();
								values.put(TIME_COL, time);

								db.update(STATS_TABLE, values, "_id = " + gameID, null);
						} catch (Exception e) {
								e.printStackTrace();
						} finally {
								if (db != null) {
										db.close();
								}
						}
				}
		}

        /**
         * newGame always sets TimesPlayed to 1, so the sum equals the number of rows with this
         * name. An aggregate without GROUP BY always yields one row, so moveToNext succeeds even
         * when no rows match.
         */
        public int getGamesPlayed(String gameName) {
                SQLiteDatabase db = null;
                int returnInt = 0;
                try {
                        db = getWritableDatabase();
                        String sql = "SELECT SUM(" + PLAYED_COL + ") from " + STATS_TABLE + " WHERE "
                                        + GAME_NAME_COL + " = ?";
                        Cursor c = db.rawQuery(sql, new String[] { gameName });
                        if (c.moveToNext()) {
                                returnInt = c.getInt(0);
                        }
                        c.close();
                } catch (Exception e) {
                        e.printStackTrace();
                } finally {
                        if (db != null) {
                                db.close();
                        }
                }
                return returnInt;
        }

        /**
         * Returns one row for each game name with columns _id, Name, the constant NewOld value
         * "Old" and Total (the summed play count), ordered from most to least played; _id is taken
         * from one row of each group. Returns null if the query threw.
         */
        public Cursor getMostPlayedGames() {
                SQLiteDatabase db = null;
                Cursor c = null;
                try {
                        db = getWritableDatabase();
                        String sql = "SELECT _id, GameName as Name, \"Old\" as NewOld, SUM(" + PLAYED_COL + ") as Total from " + STATS_TABLE + " GROUP BY Name ORDER BY Total Desc";

                        c = db.rawQuery(sql, null);
                        // getCount runs the query and fills the cursor window before the finally
                        // block closes the database, so the caller can still read the rows
                        // afterwards.
                        c.getCount();
                } catch (Exception e) {
                        e.printStackTrace();
                } finally {
                        if (db != null) {
                                db.close();
                        }
                }
                return c;
        }

        /**
         * Rows never marked won hold null and add nothing to the sum, so the result counts only
         * the wins for the name.
         */
        public int getGamesWon(String gameName) {
            SQLiteDatabase db = null;
            int returnInt = 0;
            try {
                    db = getWritableDatabase();
                    String sql = "SELECT SUM(" + WON_COL + ") from "
                                    + STATS_TABLE + " WHERE " + GAME_NAME_COL + " = ?";
                    Cursor c = db.rawQuery(sql, new String[] { gameName });
                    if (c.moveToNext()) {
                            returnInt = c.getInt(0);
                    }
                    c.close();
            } catch (Exception e) {
                    e.printStackTrace();
            } finally {
                    if (db != null) {
                            db.close();
                    }
            }
            return returnInt;

    }
        

        /**
         * MAX skips rows whose score is null, so games that never got a score cannot lower or set
         * the result.
         */
        public int getHighScore(String gameName) {
                SQLiteDatabase db = null;
                int returnInt = 0;
                try {
                        db = getWritableDatabase();
                        String sql = "SELECT MAX(" + SCORE_COL + ") from " + STATS_TABLE + " WHERE "
                                        + GAME_NAME_COL + " = ?";
                        Cursor c = db.rawQuery(sql, new String[] { gameName });
                        if (c.moveToNext()) {
                                returnInt = c.getInt(0);
                        }
                        c.close();
                } catch (Exception e) {
                        e.printStackTrace();
                } finally {
                        if (db != null) {
                                db.close();
                        }
                }
                return returnInt;
        }

        /**
         * AVG produces a real value and getInt truncates it; for example, scores 10 and 15 average
         * 12.5, which is returned as 12.
         */
        public int getAvgScore(String gameName) {
                SQLiteDatabase db = null;
                int returnInt = 0;
                try {
                        db = getWritableDatabase();
                        String sql = "SELECT AVG(" + SCORE_COL + ") from " + STATS_TABLE + " WHERE "
                                        + GAME_NAME_COL + " = ?";
                        Cursor c = db.rawQuery(sql, new String[] { gameName });
                        if (c.moveToNext()) {
                                returnInt = c.getInt(0);
                        }
                        c.close();
                } catch (Exception e) {
                        e.printStackTrace();
                } finally {
                        if (db != null) {
                                db.close();
                        }
                }
                return returnInt;
        }

        /**
         * Null times are left out but zero times are included, so times 0 and 100 average to 50.
         */
        public int getAvgGameTime(String gameName) {
                SQLiteDatabase db = null;
                int returnInt = 0;
                try {
                        db = getWritableDatabase();
                        String sql = "SELECT AVG(" + TIME_COL + ") from " + STATS_TABLE + " WHERE "
                                        + GAME_NAME_COL + " = ?";
                        Cursor c = db.rawQuery(sql, new String[] { gameName });
                        if (c.moveToNext()) {
                                returnInt = c.getInt(0);
                        }
                        c.close();
                } catch (Exception e) {
                        e.printStackTrace();
                } finally {
                        if (db != null) {
                                db.close();
                        }
                }
                return returnInt;
        }

        /**
         * Only won rows with a time above 0 count; if there are none, MIN over an empty set yields
         * null.
         */
        public int getFastestWinTime(String gameName) {
                SQLiteDatabase db = null;
                int returnInt = 0;
                try {
                        db = getWritableDatabase();
                        String sql = "SELECT MIN(" + TIME_COL + ") from " + STATS_TABLE + " WHERE " + GAME_NAME_COL + " = ? AND " + WON_COL + " = 1 AND " + TIME_COL + " > 0";
                        Cursor c = db.rawQuery(sql, new String[] { gameName });
                        if (c.moveToNext()) {
                                returnInt = c.getInt(0);
                        }
                        c.close();
                } catch (Exception e) {
                        e.printStackTrace();
                } finally {
                        if (db != null) {
                                db.close();
                        }
                }
                return returnInt;
        }
        
        /**
         * Uses the same filtering as getFastestWinTime, but takes the smallest positive move count
         * among won rows of the name.
         */
        public int getFewestWinningMoves(String gameName) {
                SQLiteDatabase db = null;
                int returnInt = 0;
                try {
                        db = getWritableDatabase();
                        String sql = "SELECT MIN(" + MOVES_COL + ") from " + STATS_TABLE + " WHERE " + GAME_NAME_COL + " = ? AND " + WON_COL + " = 1 AND " + MOVES_COL + " > 0";
                        Cursor c = db.rawQuery(sql, new String[] { gameName });
                        if (c.moveToNext()) {
                                returnInt = c.getInt(0);
                        }
                        c.close();
                } catch (Exception e) {
                        e.printStackTrace();
                } finally {
                        if (db != null) {
                                db.close();
                        }
                }
                return returnInt;
        }

        /**
         * Finds runs of equal results in date order. For each row GR of the game, RunGroup counts
         * the rows of the same game whose won flag differs from GR's (null counts as a loss) and
         * whose date is not later than GR's. Neighbouring rows with the same outcome therefore
         * share a count, so grouping by Times_Won and RunGroup gives one group per run. With
         * results W W L W W W, the first two wins get RunGroup 0, the loss gets 2 and the last
         * three wins get 1, so the win groups have sizes 2 and 3 and the method returns 3.
         */
        public int getLongestWinningStreak(String gameName) {
                SQLiteDatabase db = null;
                int returnInt = 0;
                try {
                        db = getWritableDatabase();
                        String sql = "SELECT * FROM (" + "SELECT " + WON_COL + ", MIN("
                                        + DATE_COL + ") as StartDate, MAX(" + DATE_COL + ") as EndDate,"
                                        + " COUNT(*) as Games FROM (SELECT " + DATE_COL + ", " + WON_COL
                                        + ", " + "(SELECT COUNT(*) FROM " + STATS_TABLE + " G WHERE"
                                        + " CASE G." + WON_COL + " WHEN 1 THEN 1 ELSE 0 END !="
                                        + " CASE GR." + WON_COL + " WHEN 1 THEN 1 ELSE 0 END AND"
                                        + " G." + DATE_COL + " <= GR." + DATE_COL
                                        + " AND GameName = ?) as RunGroup"
                                        + " FROM " + STATS_TABLE + " GR WHERE GameName = ?"
                                        + ") A GROUP BY " + WON_COL + ", RunGroup) Where "
                                        + WON_COL + " = 1 ORDER BY Games DESC LIMIT 1";
                        Cursor c = db.rawQuery(sql, new String[] { gameName, gameName });
                        if (c.moveToNext()) {
                                // Column 3 is Games, after Times_Won, StartDate and EndDate; if no
                                // winning run exists, the outer query returns no row and the
                                // result stays 0.
                                returnInt = c.getInt(3);

                        }
                        c.close();
                } catch (Exception e) {
                        e.printStackTrace();
                } finally {
                        if (db != null) {
                                db.close();
                        }
                }
                return returnInt;

        }

        /**
         * Uses the same run grouping as getLongestWinningStreak but keeps every run, winning or
         * losing, ordered by each run's earliest date, so the last cursor row is the most recent
         * run. A row created by newGame and not yet marked won counts as a loss in that grouping.
         */
        public int getCurrentWinningStreak(String gameName) {
                SQLiteDatabase db = null;
                int returnInt = 0;
                try {
                        db = getWritableDatabase();
                        String sql = "SELECT * FROM " + "(SELECT " + WON_COL + ", MIN(" + DATE_COL
                                        + ") as StartDate, MAX(" + DATE_COL + ") as EndDate,"
                                        + " COUNT(*) as Games FROM (SELECT " + DATE_COL + ", " + WON_COL
                                        + ", (SELECT COUNT(*) FROM " + STATS_TABLE + " G WHERE"
                                        + " CASE G." + WON_COL + " WHEN 1 THEN 1 ELSE 0 END !="
                                        + " CASE GR." + WON_COL + " WHEN 1 THEN 1 ELSE 0 END AND"
                                        + " G." + DATE_COL + " <= GR." + DATE_COL + " AND GameName = ?"
                                        + ") as RunGroup" + " FROM " + STATS_TABLE 
                                        + " GR WHERE GameName = ?) A "
                                        + "GROUP BY " + WON_COL + ", RunGroup ORDER BY Min(" + DATE_COL + "))";
                        Cursor c = db.rawQuery(sql, new String[] { gameName, gameName });
                        // moveToLast fails when the game has no rows, which leaves the result at
                        // 0.
                        if (c.moveToLast()) {
                                boolean lastGameWon = (c.getInt(0) == 1);
                                if (lastGameWon) {
                                        returnInt = c.getInt(3);
                                } else {
                                        // A single loss after a winning run still reports that run
                                        lastGameWon = (c.getInt(3) == 1);
                                        if (lastGameWon) {
                                                lastGameWon = c.moveToPrevious();
                                                if (lastGameWon) {
                                                        lastGameWon = (c.getInt(0) == 1);
                                                        if (lastGameWon) {
                                                                returnInt = c.getInt(3);
                                                        }
                                                }
                                        }
                                }
                        } 
                                c.close();
                } catch (Exception e) {
                        e.printStackTrace();
                } finally {
                        if (db != null) {
                                db.close();
                        }
                }
                return returnInt;
        }

        /**
         * Deletes the single row with the largest _id in the table; since ids are autoincrement,
         * this is the row most recently inserted by newGame.
         */
        public void deleteLastStat(String gameName) {
                SQLiteDatabase db = null;
                try {
                        db = getWritableDatabase();
                        String sqL = "DELETE FROM " + STATS_TABLE + " WHERE _id = (SELECT MAX(_id) FROM " + STATS_TABLE + ")";
                        db.execSQL(sqL);
                } catch (Exception e) {
                        e.printStackTrace();
                } finally {
                        if (db != null) {
                                db.close();
                        }
                }
        }

        /**
         * Deletes every row for the name through a bound parameter, so afterwards each getter for
         * that name aggregates no rows.
         */
        public void resetStats(String gameName) {
                SQLiteDatabase db = null;
                try {
                        db = getWritableDatabase();
                        String sqL = "DELETE FROM " + STATS_TABLE + " WHERE " + GAME_NAME_COL + " = ?";
                        db.execSQL(sqL, new Object[] { gameName });
                } catch (Exception e) {
                        e.printStackTrace();
                } finally {
                        if (db != null) {
                                db.close();
                        }
                }
        }
}
