/*
 * Gives Room the concrete schema of ImageDatabase: a single Image table keyed by the text column
 * key, its change tracking and one lazily built ImageDao. Room uses the delegate from
 * createOpenDelegate to create the table in a new file at version 1 or to check an existing file
 * against the expected columns. The clear, the tracker and the schema check all name only the
 * Image table, so a new table has to be added to each of them.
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

import com.telvorix.solitairesdk.data.dao.ImageDao;
import com.telvorix.solitairesdk.data.dao.ImageDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room wiring for ImageDatabase. Table and column names below must match the Image entity exactly.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageDatabase_Impl extends ImageDatabase {
  // Null until getImageDao first runs; volatile so a thread reading it outside the lock sees a
  // fully built DAO.
  private volatile ImageDao _imageDao;

  @Override
  public void clearAllTables() {
    // false because Image declares no foreign keys, as the empty set in onValidateSchema shows.
    performClear(false, "Image");
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so only the Image table is tracked for changes.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "Image");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist, so this list and the spec set below always stay empty.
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
    // Room checks this map to make sure each converter ImageDao_Impl reports has been supplied.
    typeConvertersMap.put(ImageDao.class, ImageDao_Impl.getRequiredConverters());
    return typeConvertersMap;
  }

  @Override
  public ImageDao getImageDao() {
    // Double-checked locking on this database: the second null check under the lock keeps two
    // threads from each building an ImageDao.
    if (_imageDao != null) {
      return _imageDao;
    } else {
      synchronized(this) {
        if(_imageDao == null) {
          _imageDao = new ImageDao_Impl(this);
        }
        return _imageDao;
      }
    }
  }

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // The identity hash is the MD5 of the Image create statement; it is also written to
    // room_master_table below, so both places must hold the same value.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "e7fde41166c513d2ffdcc3ffe84066fb", "64239ed3f26a34d8b345b624997f3ecf") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // key is the primary key and NOT NULL, url the only nullable column, and imageRow and
        // imageType NOT NULL INTEGERs; onValidateSchema must describe the same columns.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Image` (`key` TEXT NOT NULL, `url` TEXT, `imageRow` INTEGER NOT NULL, `imageType` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 makes INSERT OR REPLACE overwrite the one row instead of adding another.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e7fde41166c513d2ffdcc3ffe84066fb')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // room_master_table is kept; createAllTables overwrites its row.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Image`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on the connection each time the database opens.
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
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected shape of Image: per column its type, NOT NULL flag and primary key position, 1
        // for key and 0 for the other three.
        final HashMap<String, TableInfo.Column> _columnsImage = new HashMap<String, TableInfo.Column>(4);
        _columnsImage.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("imageRow", new TableInfo.Column("imageRow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("imageType", new TableInfo.Column("imageType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImage = new TableInfo("Image", _columnsImage, _foreignKeysImage, _indicesImage);
        // Reads the file's real table; any difference in columns, nullability, keys or indices
        // rejects the file with the message below.
        final TableInfo _existingImage = TableInfo.read(connection, "Image");
        if (!_infoImage.equals(_existingImage)) {
          return new RoomOpenDelegate.ValidationResult(false, "Image(com.telvorix.solitairesdk.data.models.Image).\n"
                  + " Expected:\n" + _infoImage + "\n"
                  + " Found:\n" + _existingImage);
        }
        // Image matched, so the file is accepted.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }
}
