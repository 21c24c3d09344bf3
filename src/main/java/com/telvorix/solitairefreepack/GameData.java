/*
 * Keeps the game catalogue in a SQLite table that is created and seeded from RawGameData the first
 * time the database opens, or after a version change. Callers construct it, call open() before any
 * query and close() when done. fetchAllGameNames returns cursors in the chosen sort order, and
 * fetchGameInfo turns one row into a GameInfo.
 */
package com.telvorix.solitairefreepack;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameData {

	// Name for database file
	private static final String NAME = "gamedata.db";

	//Table names
	public static final String GAME_DATA_TABLE = "GameData";

	//Column Names
	public static final String ID_COL = "_id";
	public static final String GAME_NAME = "Name";
	public static final String GAME_TYPE = "GameType";
	public static final String DERIVATIVE_COL = "Derivative";
	public static final String TIME_COL = "Time";
	public static final String DIFFICULTY_COL = "Difficulty";
	public static final String SKILL_COL = "Skill";
	public static final String NEW_OLD_COL = "NewOld";

	private final Context mCtx;

	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;

	private static class DatabaseHelper extends SQLiteOpenHelper {
		private final Context ctx;

		DatabaseHelper(Context context) {
			// Version 27: raising this number makes onUpgrade drop the table and seed it again.
			super(context, NAME, null, 27);
			ctx = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("Create TABLE " + GAME_DATA_TABLE + 
					" (" + ID_COL + " integer primary key autoincrement, " +
					GAME_NAME + " TEXT, " + GAME_TYPE + " TEXT, " +
					DERIVATIVE_COL + " TEXT, " + TIME_COL + " TEXT, " + DIFFICULTY_COL + " TEXT, " + SKILL_COL + " TEXT, " + NEW_OLD_COL + " TEXT)");
			// Seeding runs inside onCreate on the same db handle, so the table is already filled
			// when getWritableDatabase returns.
			loadData(db);
		}

		private void loadData(SQLiteDatabase db) {
			final String startSQL = "Insert INTO " + GAME_DATA_TABLE +
					" (" + GAME_NAME + ", " + GAME_TYPE + ", " + 
					DERIVATIVE_COL + ", " + TIME_COL + ", " +
					DIFFICULTY_COL+ ", " + SKILL_COL + ", " + 
					NEW_OLD_COL + ") VALUES ("; 

			final String endSQL = ")"; 

			RawGameData rGd = new RawGameData(ctx.getResources());
			java.util.List<String> gameArray = rGd.getDataBaseArray();

			for (String s : gameArray)
			{
				// Each string is placed verbatim between "VALUES (" and ")", so it must already be
				// seven comma-separated SQL literals in column order from Name to NewOld.
				String midSQL = s;
				db.execSQL(startSQL + midSQL + endSQL);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			if (oldVersion == newVersion)
				return;

			// Any version change throws away the old rows and rebuilds the table from the bundled
			// data.
			db.execSQL("DROP TABLE IF EXISTS " + GAME_DATA_TABLE);
			onCreate(db);
		}
	}

	public GameData(Context context) {
		this.mCtx = context;
	}

	public GameData open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	/**
	 * Each sort selects _id, Name and NewOld, the columns GameChooserCursorAdapter reads, and
	 * orders by the matching column; SORT_LUCK orders by Skill.
	 */
	public Cursor fetchAllGameNames(Context context, int sort) {

		switch (sort)
		{
		case GameListView.SORT_DEFAULT:
			return mDb.query(GAME_DATA_TABLE, 
					new String[] {ID_COL, GAME_NAME, NEW_OLD_COL}, 
					null, 
					null, 
					null, null, null);
		case GameListView.SORT_NAME: //name
			return mDb.query(GAME_DATA_TABLE, 
					new String[] {ID_COL, GAME_NAME, NEW_OLD_COL}, 
					null, 
					null, 
					null, null, GAME_NAME);
		case GameListView.SORT_TYPE:
			return mDb.query(GAME_DATA_TABLE, 
					new String[] {ID_COL, GAME_NAME, NEW_OLD_COL}, 
					null, 
					null, 
					null, null, GAME_TYPE);
		case GameListView.SORT_TIME:
			return mDb.query(GAME_DATA_TABLE, 
					new String[] {ID_COL, GAME_NAME, NEW_OLD_COL}, 
					null, 
					null, 
					null, null, TIME_COL);
		case GameListView.SORT_DIFFICULTY:
			return mDb.query(GAME_DATA_TABLE, 
					new String[] {ID_COL, GAME_NAME, NEW_OLD_COL}, 
					null, 
					null, 
					null, null, DIFFICULTY_COL);
		case GameListView.SORT_LUCK:
			return mDb.query(GAME_DATA_TABLE, 
					new String[] {ID_COL, GAME_NAME, NEW_OLD_COL}, 
					null, 
					null, 
					null, null, SKILL_COL);
		case GameListView.SORT_DERIVATIVE:
			return mDb.query(GAME_DATA_TABLE, 
					new String[] {ID_COL, GAME_NAME, NEW_OLD_COL}, 
					null, 
					null, 
					null, null, DERIVATIVE_COL);
		case GameListView.SORT_MOSTPLAYED:
		{
			// This cursor comes from StatsData, not from mDb.
			StatsData statsData = new StatsData(context);
			return statsData.getMostPlayedGames();
		}

		}
		// SORT_NEW and any unlisted value reach this query, which orders by name and selects only
		// _id and Name.
		return mDb.query(GAME_DATA_TABLE, 
				new String[] {ID_COL, GAME_NAME}, 
				null, 
				null, 
				null, null, GAME_NAME);    	
	}

	public GameInfo fetchGameInfo(Context context, String gameName) {

		// A null column list returns every column in table order, so indices 1 to 7 are Name,
		// GameType, Derivative, Time, Difficulty, Skill and NewOld.
		Cursor c = mDb.query(GAME_DATA_TABLE,
				null, 
				GAME_NAME + " = ?", new String[] {String.valueOf(gameName)}, 
				null, null, null);
		c.moveToFirst();
		GameInfo gi = null;

		// When no row matches the name, the method returns null.
		if (c.getCount() != 0)
		{
			gi = new GameInfo(
					c.getString(1)
					, c.getString(2)
					, c.getString(3)
					, c.getString(4)
					, c.getString(5)
					, c.getString(6)
					, c.getString(7));
		}

		c.close();
		return gi;
	}
}
