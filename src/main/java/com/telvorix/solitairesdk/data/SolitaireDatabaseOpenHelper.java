package com.telvorix.solitairesdk.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch4.StringUtils;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.activities.ConfigHolder;
import com.telvorix.solitairesdk.data.DatabaseUtils.ColumnType;
import com.telvorix.solitairesdk.data.DatabaseUtils.GameInfo;
import com.telvorix.solitairesdk.data.DatabaseUtils.StatDataType;

import java.util.HashMap;

/**
 * Database for saving/locking/unlocking games
 *
 */
public class SolitaireDatabaseOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = "Database";
    private final Resources res;

    /**
     * Games whose added version is above this value are stored as locked, so raising it unlocks
     * every game added up to the new value. A change also makes SQLiteOpenHelper run onUpgrade,
     * which repopulates the game tables.
     */
    public static final int DATABASE_VERSION = 164;
    public static final String DATABASE_NAME = "SolitaireDatabase.db";

    //USER id constant
    public static final int USER_ID_NOT_SET = -1; // INVALID USER

    //Available packages
    public static final int PACKAGE_MEGAPACK = 1;
    public static final int PACKAGE_FREEPACK = 2;

    //Available lock states
    public static final int LOCKED = 1;
    /**
     * Written to the GameInfo Lock column by addGameInfoToDatabase.
     */
    public static final int UNLOCKED = 0;

    //Projections
    public static final int PROJECTION_MIN_MAX_AVG = 0;
    /**
     * Projection codes are stored in the DataTypes Projection column and matched by value in
     * StatsCursorAdapter.bindView, so existing numbers must not be reassigned. A code with no case
     * there, including PROJECTION_HIDDEN, makes bindView throw.
     */
    public static final int PROJECTION_TIME = 1;
    public static final int PROJECTION_SUM = 2;
    public static final int PROJECTION_MOST = 3;
    public static final int PROJECTION_HIGH = 4;
    public static final int PROJECTION_PERCENT_OF_MAX = 5;
    public static final int PROJECTION_PERCENT_OF_MAX_MONEY = 6;
    public static final int PROJECTION_MIN_MAX_AVG_MONEY = 7;
    public static final int PROJECTION_HIDDEN = 8;

    /**
     * Defines the columns in the database
     */

    /**
     * Game Info Table
     */
    public static final String TABLE_GAME_INFO = "GameInfo";
    public static final String COLUMN_GAME_INFO_ID = "_id";
    public static final String COLUMN_GAME_INFO_GAME_ID = "GameId";
    public static final String COLUMN_GAME_INFO_TYPE = "Type";
    public static final String COLUMN_GAME_INFO_CATEGORY = "Category";
    public static final String COLUMN_GAME_INFO_TIME = "Time";
    public static final String COLUMN_GAME_INFO_SKILL = "Skill";
    public static final String COLUMN_GAME_INFO_DIFFICULTY = "Difficulty";
    public static final String COLUMN_GAME_INFO_VERSION_ADDED = "VersionAdded";
    public static final String COLUMN_GAME_INFO_STATE = "State";
    public static final String COLUMN_GAME_INFO_LOCK = "Lock";
    public static final String COLUMN_GAME_INFO_PACKAGE = "Package";

    /**
     * Game Names Table
     */
    public static final String TABLE_GAME_NAMES = "GameNames";
    public static final String COLUMN_GAME_NAMES_ID = "_id";
    public static final String COLUMN_GAME_NAMES_GAME_ID = "GameId";
    public static final String COLUMN_GAME_NAMES_GAME_NAME = "Name";

    /**
     * Favorites table
     */
    public static final String TABLE_FAVORITES = "Favorites";
    public static final String COLUMN_FAVORITES_ID = "_id";
    public static final String COLUMN_FAVORITES_GAME_ID = "GameId";
    public static final String COLUMN_FAVORITES_USER_ID = "UserId";
    public static final String COLUMN_FAVORITES_FAVORITE = "Favorite";

    /**
     * Stats Table
     */
    public static final String TABLE_STATS = "Stats";
    public static final String COLUMN_STATS_ID = "_id";
    public static final String COLUMN_STATS_GAME_ID = "GameId";
    public static final String COLUMN_STATS_DATE = "Date";
    public static final String COLUMN_STATS_USER_ID = "UserId";
    public static final String COLUMN_STATS_STATE = "State";
    public static final String COLUMN_STATS_GAME_UUID = "GameUUID";

    /**
     * Statsdata table
     *
     */
    public static final String TABLE_STATSDATA = "StatsData";
    public static final String COLUMN_STATSDATA_ID = "_id";
    public static final String COLUMN_STATSDATA_VALUE = "Value";
    public static final String COLUMN_STATSDATA_STATS_ID = "StatsId";
    public static final String COLUMN_STATSDATA_DATATYPE_ID = "DataTypeId";

    /**
     * DataTypes table
     *
     */
    public static final String TABLE_DATATYPES = "DataTypes";
    public static final String COLUMN_DATATYPES_ID = "_id";
    public static final String COLUMN_DATATYPES_DATANAME = "Name";
    public static final String COLUMN_DATATYPES_PROJECTION = "Projection";

    /**
     * Table properties
     */
    public static final String KEY_ID = BaseColumns._ID;
    public static final String KEY_USER_ID = "UserId";
    public static final String KEY_GAME_ID = "GameId";
    public static final String KEY_DATATYPE_ID = "DataTypeId";
    public static final String KEY_STATS_ID = "StatsId";

    /**
     * Table creation strings
     */

    /**
     * Game Info String
     */
    private static final ColumnType[] COLUMN_TYPES_TO_LIST = DatabaseUtils.columnTypesToList(
            ColumnType.PRIMARY_KEY, //ID
            ColumnType.INT_FK,      //Game ID
            ColumnType.INT,         //Game Type
            ColumnType.INT_FK,      //Game Category
            ColumnType.INT,         //Game Time
            ColumnType.INT,         //Game Skill
            ColumnType.INT,         //Game Difficulty
            ColumnType.INT,         //Version Added
            ColumnType.INT,         //State
            ColumnType.INT,         //Lock
            ColumnType.INT);        //Package Name

    /**
     * Must keep the same length and order as COLUMN_TYPES_TO_LIST, whose entries are labelled by
     * position. Inserting a name without its type shifts every later column to the wrong type.
     */
    private static final String[] COLUMN_NAMES_TO_LIST = DatabaseUtils.columnNamesToList(
            COLUMN_GAME_INFO_ID,
            COLUMN_GAME_INFO_GAME_ID,
            COLUMN_GAME_INFO_TYPE,
            COLUMN_GAME_INFO_CATEGORY,
            COLUMN_GAME_INFO_TIME,
            COLUMN_GAME_INFO_SKILL,
            COLUMN_GAME_INFO_DIFFICULTY,
            COLUMN_GAME_INFO_VERSION_ADDED,
            COLUMN_GAME_INFO_STATE,
            COLUMN_GAME_INFO_LOCK,
            COLUMN_GAME_INFO_PACKAGE);

    private static final String CREATE_GAME_INFO =
            DatabaseUtils.createTable(TABLE_GAME_INFO, COLUMN_NAMES_TO_LIST, COLUMN_TYPES_TO_LIST);

    /**
     * Game Names Table
     */
    private static final String CREATE_GAME_NAMES =
            DatabaseUtils.createTable(TABLE_GAME_NAMES,
                    DatabaseUtils.columnNamesToList(
                            COLUMN_GAME_NAMES_ID,
                            COLUMN_GAME_NAMES_GAME_ID,
                            COLUMN_GAME_NAMES_GAME_NAME),
                    DatabaseUtils.columnTypesToList(
                            ColumnType.PRIMARY_KEY,
                            ColumnType.INT_FK,
                            ColumnType.TEXT));


    /**
     * Favorites String
     */
    private static final String CREATE_FAVORITES =
            DatabaseUtils.createTable(
                    TABLE_FAVORITES,
                    DatabaseUtils.columnNamesToList(
                            COLUMN_FAVORITES_ID,
                            COLUMN_FAVORITES_GAME_ID,
                            COLUMN_FAVORITES_USER_ID,
                            COLUMN_FAVORITES_FAVORITE),
                    DatabaseUtils.columnTypesToList(
                            ColumnType.PRIMARY_KEY,
                            ColumnType.INT_FK,
                            ColumnType.INT,
                            ColumnType.INT));

    /**
     * Stats Table
     */
    private static final String CREATE_STATS =
            DatabaseUtils.createTable(TABLE_STATS,
                    DatabaseUtils.columnNamesToList(
                            COLUMN_STATS_ID,
                            COLUMN_STATS_GAME_ID,
                            COLUMN_STATS_USER_ID,
                            COLUMN_STATS_GAME_UUID,
                            COLUMN_STATS_STATE,
                            COLUMN_STATS_DATE),
                    DatabaseUtils.columnTypesToList(
                            ColumnType.PRIMARY_KEY,
                            ColumnType.INT_FK,
                            ColumnType.INT_FK,
                            ColumnType.TEXT,
                            ColumnType.INT,
                            ColumnType.INT));

    /**
     * Stats Data Table
     */
    private static final String CREATE_STATS_DATA =
            DatabaseUtils.createTable(TABLE_STATSDATA,
                    DatabaseUtils.columnNamesToList(
                            COLUMN_STATSDATA_ID,
                            COLUMN_STATSDATA_STATS_ID,
                            COLUMN_STATSDATA_DATATYPE_ID,
                            COLUMN_STATSDATA_VALUE),
                    DatabaseUtils.columnTypesToList(
                            ColumnType.PRIMARY_KEY,
                            ColumnType.INT_FK,
                            ColumnType.INT_FK,
                            ColumnType.INT),
                    ", UNIQUE (" + COLUMN_STATSDATA_STATS_ID + "," + COLUMN_STATSDATA_DATATYPE_ID + ") ON CONFLICT REPLACE, FOREIGN KEY (" + COLUMN_STATSDATA_STATS_ID + ")  REFERENCES " + TABLE_STATS + "(" + COLUMN_STATS_ID + ") ON DELETE CASCADE");

    /**
     * DataTypes Table
     */
    private static final String CREATE_DATATYPES_TABLE =
            DatabaseUtils.createTable(TABLE_DATATYPES,
                    DatabaseUtils.columnNamesToList(
                            COLUMN_DATATYPES_ID,
                            COLUMN_DATATYPES_DATANAME,
                            COLUMN_DATATYPES_PROJECTION),
                    DatabaseUtils.columnTypesToList(
                            ColumnType.PRIMARY_KEY,
                            ColumnType.TEXT,
                            ColumnType.INT));

    /**
     * Constructor
     * @param context The context which to use to open the database
     * @param name The name of the database
     * @param factory A factory for cursors
     * @param version The version of the database
     */
    public SolitaireDatabaseOpenHelper(@Nullable Context context, @Nullable String name,
                                @Nullable SQLiteDatabase.CursorFactory factory, int version){
        super(context, name, factory, version);
        // Resources are kept so that onCreate and onUpgrade can resolve names to strings while
        // populating.
        this.res = context.getResources();
    }

    /**
     * Add data types to the database
     * @param db The database
     * @param type The data type
     */
    private void addDatatypeToDatabase(@NonNull SQLiteDatabase db, @NonNull StatDataType type) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_DATATYPES_ID, type.getId());
        values.put(COLUMN_DATATYPES_DATANAME, res.getString(type.getNameRes()));
        values.put(COLUMN_DATATYPES_PROJECTION, type.getProjection());

        // Update first so that rerunning on upgrade keeps one row per id. Zero rows affected means
        // no row had this id, and only then is a row inserted; insertOrThrow turns a failed insert
        // into an exception instead of a -1 result.
        if (db.updateWithOnConflict(TABLE_DATATYPES, values, COLUMN_DATATYPES_ID + " = " + type.getId(), null, SQLiteDatabase.CONFLICT_IGNORE) <= 0)
            db.insertOrThrow(TABLE_DATATYPES, null, values);
    }

    /**
     * Add the game name for this game to the database
     * @param db The database
     * @param gameInfo The game info object
     */
    private void addGameNameToDatabase(@NonNull SQLiteDatabase db, @NonNull GameInfo gameInfo) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_GAME_NAMES_GAME_ID, gameInfo.getId());
        values.put(COLUMN_GAME_NAMES_GAME_NAME, res.getString(gameInfo.getNameResource()));

        //Update entry instead of adding it in case we are updating the database and the entry already exists
        if (db.updateWithOnConflict(TABLE_GAME_NAMES, values, COLUMN_GAME_NAMES_GAME_ID + " = " + gameInfo.getId(), null, SQLiteDatabase.CONFLICT_IGNORE) <= 0)
            db.insertOrThrow(TABLE_GAME_NAMES, null, values);
    }

    /**
     * Add this game be default to the user favorites
     * @param db The database
     * @param gameInfo The game info object
     */
    private void addFavorite(SQLiteDatabase db, GameInfo gameInfo){
        // No UserId is put, so the row gets the column's default rather than USER_ID_NOT_SET. The
        // insert is unconditional, so calling this twice for one game stores two rows.
        final ContentValues values = new ContentValues();
        values.put(COLUMN_FAVORITES_GAME_ID, gameInfo.getId());
        values.put(COLUMN_FAVORITES_FAVORITE, 1);
        db.insertOrThrow(TABLE_FAVORITES, null, values);
    }

    /**
     * Add a game to the database
     * @param db The database
     * @param gameInfo the current game info object
     * @param version1Games Map of game ids to the version in which each game was added
     */
    private void addGameInfoToDatabase(SQLiteDatabase db, GameInfo gameInfo, HashMap<Integer, Integer> version1Games) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_GAME_INFO_GAME_ID, gameInfo.getId());
        // These columns receive the localized names, not numeric ids, so their contents follow the
        // device language at the last populate.
        values.put(COLUMN_GAME_INFO_TYPE, res.getString(gameInfo.getGameType().nameResource));
        values.put(COLUMN_GAME_INFO_SKILL, res.getString(gameInfo.getGameSkill().nameResource));
        values.put(COLUMN_GAME_INFO_DIFFICULTY, res.getString(gameInfo.getGameDifficulty().nameResource));
        values.put(COLUMN_GAME_INFO_TIME, res.getString(gameInfo.getGameTime().nameResource));
        values.put(COLUMN_GAME_INFO_CATEGORY, res.getString(gameInfo.getGameCategory().nameResource));
        // A game missing from the version map gets Integer.MAX_VALUE and is locked unless logging.
        // For example, with version 150 against DATABASE_VERSION 164 the game is unlocked; with
        // 170 it is locked.
        Integer version = version1Games.get(gameInfo.getId());
        //If the game doesn't have a version, then set the added version to max value to be safe
        values.put(COLUMN_GAME_INFO_VERSION_ADDED, version == null ? Integer.MAX_VALUE : version);

        //Lock the game if it was added after this database version (never while logging), otherwise unlock it
        if((version == null || version > DATABASE_VERSION) && !Constants.LOGGING)
            values.put(COLUMN_GAME_INFO_LOCK, LOCKED);
        else
            values.put(COLUMN_GAME_INFO_LOCK, UNLOCKED);

        // The update writes Lock as well, so every populate recomputes the lock from the added
        // version and replaces whatever Lock value the row held before.
        long result = db.updateWithOnConflict(TABLE_GAME_INFO, values,
                COLUMN_GAME_INFO_GAME_ID + " = " + gameInfo.getId(),
                null, SQLiteDatabase.CONFLICT_IGNORE);

        if(Constants.LOGGING)
            gameInfo.toString();

        if (result <= 0) {
            db.insertOrThrow(TABLE_GAME_INFO, null, values);
            if (Constants.LOGGING)
                gameInfo.toString();
        }
    }

    /**
     * SQLite leaves foreign keys off by default, per connection, so this must run on every open.
     * Without it the ON DELETE CASCADE from StatsData to Stats does nothing.
     */
    @Override
    public void onOpen(SQLiteDatabase db){
        super.onOpen(db);
        db.execSQL("PRAGMA foreign_keys = ON;");
    }

    /**
     * Handle upgrading the database
     * @param db The database
     * @param oldVersion The old version of the database
     * @param newVersion The new version of the database
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Below 71 only the game info and names tables are dropped before onCreate runs;
        // favorites, stats and data types are not dropped here.
        if (oldVersion < 71) {
            //If the database upgraded from this version, basically it will drop the game infos
            // and force the database to get repopulated
            db.execSQL("DROP TABLE IF EXISTS '"+ TABLE_GAME_INFO +"'");
            db.execSQL("DROP TABLE IF EXISTS '"+ TABLE_GAME_NAMES +"'");
            onCreate(db);
        }else{
            //Update the old databases if necessary
            if(oldVersion <= 119) {
                // The table is rebuilt to add the UNIQUE (StatsId, DataTypeId) ON CONFLICT REPLACE
                // and cascading foreign key constraints. SELECT * copies by position, so the old
                // table must have the same columns in the same order. Duplicate pairs in the old
                // rows collapse to the last one copied. onOpen runs after onUpgrade, so foreign
                // keys are not enforced during this copy.
                db.execSQL("ALTER TABLE " + TABLE_STATSDATA + " RENAME TO OldStatsData");
                db.execSQL(CREATE_STATS_DATA);
                db.execSQL("INSERT INTO " + TABLE_STATSDATA + " SELECT * from OldStatsData");
            }

            //Populate the database with the game information and the information about the stats
            populateDatabase(db);
        }
    }

    /**
     * Populate the database with the necessary data to run the app
     * @param db The database
     */
    private void populateDatabase(SQLiteDatabase db) {
        //Store all stat data types
        for (StatDataType type : StatDataType.values())
            addDatatypeToDatabase(db, type);

        // Names are written before the duplicate id check below. A repeated id has already
        // overwritten its name row by the time the second loop throws.
        for (GameInfo gameInfo : GameInfo.values()) {
            addGameNameToDatabase(db, gameInfo);
        }

        //Keep track of game games and their id to ensure that no duplicate id exists for no reason
        final HashMap<Integer, Integer> version1 = ConfigHolder.getConfig().getGameList();
        // The throw is caught in onCreate and only rethrown when logging. On upgrade it is not
        // caught and fails the open. Data types and names written so far are not undone here.
        final HashMap<Integer, Integer> gameIdMap = new HashMap<>();
        for (GameInfo gameInfo : GameInfo.values()) {
            final int id = gameInfo.getId();
            if (gameIdMap.get(id) != null)
                throw new UnsupportedOperationException(StringUtils.concatInt(id, "Duplicate ID found for id "));
            gameIdMap.put(id, id);

            //Add it to the database
            addGameInfoToDatabase(db, gameInfo, version1);
        }
    }

    /**
     * Create the database with the necessary tables and insert data
     * @param db The database
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables must exist before populateDatabase writes to them. Favorites are added only on
        // creation, so upgrades never re-add or reset them.
        try {
            //Create each table
            db.execSQL(CREATE_GAME_INFO);
            db.execSQL(CREATE_GAME_NAMES);
            db.execSQL(CREATE_FAVORITES);
            db.execSQL(CREATE_STATS);
            db.execSQL(CREATE_STATS_DATA);
            db.execSQL(CREATE_DATATYPES_TABLE);

            //Populate the database with necessary data
            populateDatabase(db);

            //Add some favorites by default
            addFavorite(db, GameInfo.KLONDIKE);
            addFavorite(db, GameInfo.FREECELL);
            addFavorite(db, GameInfo.PYRAMID);
            addFavorite(db, GameInfo.HOLE_IN_ONE_EASY_GOLF);
            addFavorite(db, GameInfo.SPIDER_TWO_SUIT);
        }catch(Exception e){
            if(Constants.LOGGING)//Throw an exception only when logging to avoid crashing the real app
                throw new UnsupportedOperationException(e);
        }

    }

}
