/*
 * Implements WinningGameDatabase for Room. The open delegate creates, drops and validates the
 * WinningGame table, the invalidation tracker watches that table, and the DAO is created lazily.
 * When opening the database, Room runs createAllTables on a new database, onValidateSchema to
 * compare the stored table with the expected columns, and onOpen to start invalidation tracking.
 * No auto-migrations or migration specs exist, so the collections returned for them are empty.
 */
package com.telvorix.solitairesdk;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.telvorix.solitairesdk.data.dao.WinningGameDao;
import com.telvorix.solitairesdk.data.dao.WinningGameDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WinningGameDatabase_Impl extends WinningGameDatabase {
  private volatile WinningGameDao _winningGameDao;

  @Override
  public @NonNull RoomOpenDelegate createOpenDelegate() {
    // Version 1 matches the @Database annotation. The first hash is also written into
    // room_master_table, so a later open can tell whether the stored schema matches this one.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "9b9043d723dc9561dbfda720858624a2", "1bff3ce9b8eb7a70f75b5be6ce940f80") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // SQLite assigns key on insert; dealNumber must be non-null, while gameName may be null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `WinningGame` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dealNumber` INTEGER NOT NULL, `gameName` TEXT)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row, so recreating the tables overwrites that
        // row rather than duplicating it.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b9043d723dc9561dbfda720858624a2')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `WinningGame`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public @NonNull RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsWinningGame = new HashMap<String, TableInfo.Column>(3);
        // The third argument is notNull and the fourth is the column's position in the primary
        // key: 1 for key and 0 for the rest. These mirror the CREATE TABLE statement, so changing
        // a column means changing both places.
        _columnsWinningGame.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWinningGame.put("dealNumber", new TableInfo.Column("dealNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWinningGame.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysWinningGame = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWinningGame = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWinningGame = new TableInfo("WinningGame", _columnsWinningGame, _foreignKeysWinningGame, _indicesWinningGame);
        final TableInfo _existingWinningGame = TableInfo.read(connection, "WinningGame");
        // Any difference in columns, foreign keys or indices returns an invalid result whose
        // message shows the expected and found layouts.
        if (!_infoWinningGame.equals(_existingWinningGame)) {
          return new RoomOpenDelegate.ValidationResult(false, "WinningGame(com.telvorix.solitairesdk.data.models.WinningGame).\n"
                  + " Expected:\n" + _infoWinningGame + "\n"
                  + " Found:\n" + _existingWinningGame);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public @NonNull InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only WinningGame is observed; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WinningGame");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "WinningGame");
  }

  @Override
  public @NonNull Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public @NonNull List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public @NonNull Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WinningGameDao.class, WinningGameDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // The volatile field lets calls after the first return the cached DAO without locking. The
  // synchronized re-check makes two threads racing on the first call share one
  // WinningGameDao_Impl.
  @Override
  public WinningGameDao getWinningGameDao() {
    if (_winningGameDao != null) {
      return _winningGameDao;
    } else {
      synchronized(this) {
        if(_winningGameDao == null) {
          _winningGameDao = new WinningGameDao_Impl(this);
        }
        return _winningGameDao;
      }
    }
  }
}
