/*
 * Concrete Room database that links the VideoDemo table to Room's runtime. It creates the DAO
 * implementation on demand, registers the table for change tracking, and supplies the open
 * delegate that Room calls to create, drop, open and validate the schema. The delegate creates
 * VideoDemo with gameId as an integer primary key and a nullable url, and records an identity hash
 * in room_master_table. On open it compares the live table with the expected TableInfo. No
 * auto-migrations or migration specs are declared.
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

import com.telvorix.solitairesdk.data.dao.VideoDemoDao;
import com.telvorix.solitairesdk.data.dao.VideoDemoDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDemoDatabase_Impl extends VideoDemoDatabase {
  // Volatile, so the double-checked locking in getVideoDao publishes a fully built DAO to other
  // threads.
  private volatile VideoDemoDao _videoDemoDao;

  @Override
  public void clearAllTables() {
    performClear(false, "VideoDemo");
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty and only VideoDemo is
    // tracked for changes.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "VideoDemo");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> autoMigrations = new ArrayList<Migration>();
    return autoMigrations;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> specsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return specsSet;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Reports the converters the DAO needs so Room can check that they were supplied when the
    // database was built.
    typeConvertersMap.put(VideoDemoDao.class, VideoDemoDao_Impl.getRequiredConverters());
    return typeConvertersMap;
  }

  @Override
  public VideoDemoDao getVideoDao() {
    // The fast path reads without taking the lock; the second null check inside the lock stops two
    // threads from each building a DAO.
    if (_videoDemoDao != null) {
      return _videoDemoDao;
    } else {
      synchronized(this) {
        if(_videoDemoDao == null) {
          _videoDemoDao = new VideoDemoDao_Impl(this);
        }
        return _videoDemoDao;
      }
    }
  }

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Version 1 matches the @Database annotation; the first hash string is the same one written
    // into room_master_table below.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "93fdfddedff0fbec52e1eec360ec566f", "714b90161b51d0a189d56fb15658a21f") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `VideoDemo` (`gameId` INTEGER NOT NULL, `url` TEXT, PRIMARY KEY(`gameId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id and INSERT OR REPLACE keep exactly one identity row, however often this
        // runs.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93fdfddedff0fbec52e1eec360ec566f')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `VideoDemo`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on every open, so observers of VideoDemo are notified of writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes full-text sync triggers before any migration runs; with no shadow tables
        // declared here, there are none to remove.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final HashMap<String, TableInfo.Column> _columnsVideoDemo = new HashMap<String, TableInfo.Column>(2);
        // The arguments are name, type, not-null, primary-key position (1 means the first key
        // column) and default value; gameId is the sole key, and url may be null.
        _columnsVideoDemo.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDemo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoDemo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoDemo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoDemo = new TableInfo("VideoDemo", _columnsVideoDemo, _foreignKeysVideoDemo, _indicesVideoDemo);
        final TableInfo _existingVideoDemo = TableInfo.read(connection, "VideoDemo");
        // A mismatch returns a failed result that shows the expected and found tables, and Room
        // reports it instead of opening the database.
        if (!_infoVideoDemo.equals(_existingVideoDemo)) {
          return new RoomOpenDelegate.ValidationResult(false, "VideoDemo(com.telvorix.solitairesdk.data.models.VideoDemo).\n"
                  + " Expected:\n" + _infoVideoDemo + "\n"
                  + " Found:\n" + _existingVideoDemo);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }
}
