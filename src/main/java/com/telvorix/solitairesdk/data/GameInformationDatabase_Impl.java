/*
 * Gives Room the concrete schema of GameInformationDatabase: how to create, drop and check its
 * GameInformation and Favorite tables, which tables the invalidation tracker watches, and one
 * lazily built instance of each of its three DAOs. Room uses the delegate from createOpenDelegate
 * to create the tables in a new file with createAllTables and to check an existing file with
 * onValidateSchema. The three DAO getters lock on the database itself, so each DAO is built at
 * most once.
 */
package com.telvorix.solitairesdk.data;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.telvorix.solitairesdk.data.dao.FavoriteDao;
import com.telvorix.solitairesdk.data.dao.FavoriteDao_Impl;
import com.telvorix.solitairesdk.data.dao.GameDataDao;
import com.telvorix.solitairesdk.data.dao.GameDataDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room wiring for GameInformationDatabase (version 2): the GameInformation and Favorite tables and
 * the three DAOs over them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameInformationDatabase_Impl extends GameInformationDatabase {
  // Stays null until getGameInformationDao first runs; volatile lets a thread that skips the lock
  // still see the fully built DAO that another thread stored.
  private volatile GameInformationDao _gameInformationDao;

  // Built once by getFavoriteDao, under the same lock as the other two DAOs.
  private volatile FavoriteDao _favoriteDao;

  private volatile GameDataDao _gameDataDao;

  @Override
  public void clearAllTables() {
    // false because neither table declares a foreign key, as the empty foreign key sets in
    // onValidateSchema show; the names must match createAllTables or a table keeps its rows.
    performClear(false, "GameInformation", "Favorite");
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so both maps are empty and only the two named tables are
    // watched for changes.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "GameInformation", "Favorite");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so this list is always empty.
    final List<Migration> autoMigrations = new ArrayList<Migration>();
    return autoMigrations;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty for the same reason: no automatic migration needs a spec class.
    final Set<Class<? extends AutoMigrationSpec>> specsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return specsSet;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room uses this map to check that each converter a DAO implementation reports has been
    // supplied to the database.
    final HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    typeConvertersMap.put(GameInformationDao.class, GameInformationDao_Impl.getRequiredConverters());
    typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
    typeConvertersMap.put(GameDataDao.class, GameDataDao_Impl.getRequiredConverters());
    return typeConvertersMap;
  }

  @Override
  public GameInformationDao getGameInformationDao() {
    // Double-checked locking: the unlocked read keeps later calls cheap, and the second null check
    // under the lock keeps two threads from each building a DAO.
    if (_gameInformationDao != null) {
      return _gameInformationDao;
    } else {
      synchronized(this) {
        if(_gameInformationDao == null) {
          _gameInformationDao = new GameInformationDao_Impl(this);
        }
        return _gameInformationDao;
      }
    }
  }

  @Override
  public FavoriteDao getFavoriteDao() {
    // Same double-checked pattern as getGameInformationDao, on the same monitor.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public GameDataDao getGameDataDao() {
    // Same double-checked pattern again; all three getters lock on this database.
    if (_gameDataDao != null) {
      return _gameDataDao;
    } else {
      synchronized(this) {
        if(_gameDataDao == null) {
          _gameDataDao = new GameDataDao_Impl(this);
        }
        return _gameDataDao;
      }
    }
  }

  // The arguments are the schema version 2, the identity hash and the legacy hash; a file whose
  // stored hash differs is not accepted as this schema.
  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // The first hash is also written to room_master_table below; both places hold the same value.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "5b0d7c3e9f2a4e61b8d1c6f0a3e7d924", "c1c65c3326b828c48082c6e71aa67dfb") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Columns here must agree with the TableInfo built in onValidateSchema: gameId is the
        // primary key and gameName the only nullable column.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `GameInformation` (`gameId` INTEGER NOT NULL, `gameName` TEXT, `version` INTEGER NOT NULL, `gameType` INTEGER NOT NULL, `gameCategory` INTEGER NOT NULL, `gameTime` INTEGER NOT NULL, `gameDifficulty` INTEGER NOT NULL, `gameSkill` INTEGER NOT NULL, PRIMARY KEY(`gameId`))");
        // At most one row per game, keyed by favGameId; isFavorite is stored as a NOT NULL
        // INTEGER.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Favorite` (`favGameId` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`favGameId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 makes INSERT OR REPLACE overwrite the one row instead of adding another.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0d7c3e9f2a4e61b8d1c6f0a3e7d924')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // room_master_table is not dropped; createAllTables overwrites its row.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `GameInformation`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Favorite`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Sets up change tracking on the connection each time the database opens; without it
        // observers of the tables would hear of no changes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Drops FTS sync triggers before a migration; this schema declares no FTS tables of its
        // own.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected shape of GameInformation: for each column its SQL type, whether it is NOT NULL,
        // and its primary key position, 1 for gameId and 0 for the other seven.
        final HashMap<String, TableInfo.Column> _columnsGameInformation = new HashMap<String, TableInfo.Column>(8);
        _columnsGameInformation.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInformation.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInformation.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInformation.put("gameType", new TableInfo.Column("gameType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInformation.put("gameCategory", new TableInfo.Column("gameCategory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInformation.put("gameTime", new TableInfo.Column("gameTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInformation.put("gameDifficulty", new TableInfo.Column("gameDifficulty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInformation.put("gameSkill", new TableInfo.Column("gameSkill", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameInformation = new TableInfo("GameInformation", _columnsGameInformation, _foreignKeysGameInformation, _indicesGameInformation);
        // Reads the file's actual columns, keys and indices; any difference, such as a missing
        // column or changed nullability, fails validation.
        final TableInfo _existingGameInformation = TableInfo.read(connection, "GameInformation");
        if (!_infoGameInformation.equals(_existingGameInformation)) {
          // The message names the table and its entity class and prints both shapes, so a mismatch
          // can be read straight from it.
          return new RoomOpenDelegate.ValidationResult(false, "GameInformation(com.telvorix.solitairesdk.data.models.GameInformation).\n"
                  + " Expected:\n" + _infoGameInformation + "\n"
                  + " Found:\n" + _existingGameInformation);
        }
        // Same check for Favorite: favGameId has primary key position 1, isFavorite is a NOT NULL
        // INTEGER.
        final HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap<String, TableInfo.Column>(2);
        _columnsFavorite.put("favGameId", new TableInfo.Column("favGameId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorite = new TableInfo("Favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final TableInfo _existingFavorite = TableInfo.read(connection, "Favorite");
        if (!_infoFavorite.equals(_existingFavorite)) {
          return new RoomOpenDelegate.ValidationResult(false, "Favorite(com.telvorix.solitairesdk.data.models.Favorite).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        // Both tables matched, so the file is accepted.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }
}
