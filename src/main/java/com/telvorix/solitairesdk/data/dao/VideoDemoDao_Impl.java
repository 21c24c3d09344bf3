/*
 * Implements VideoDemoDao. Insert runs the replacing insert adapter on a writable transaction, and
 * getDemoVideoById returns LiveData from Room's invalidation tracker that watches the VideoDemo
 * table. readDemoVideoById holds the lookup SQL and reports at most one demo, or null when no row
 * has the gameId. queryDemoVideoById exposes that reader as a static helper taking a
 * SQLiteConnection.
 */
package com.telvorix.solitairesdk.data.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.telvorix.solitairesdk.data.models.VideoDemo;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDemoDao_Impl implements VideoDemoDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<VideoDemo> __insertAdapterOfVideoDemo;

  public VideoDemoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfVideoDemo = new EntityInsertAdapter<VideoDemo>() {
      @Override
      @NonNull
      public String createQuery() {
        // A demo whose gameId clashes with a stored key or unique constraint replaces that row,
        // and url may be NULL.
        return "INSERT OR REPLACE INTO `VideoDemo` (`gameId`,`url`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, final VideoDemo entity) {
        statement.bindLong(1, entity.gameId);
        if (entity.url == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.url);
        }
      }
    };
  }

  public static Object insertVideoDemo(VideoDemoDao_Impl dao, VideoDemo videoDemo, SQLiteConnection connection) {
    return dao.performInsert(videoDemo, connection);
  }

  public static VideoDemo queryDemoVideoById(int gameId, SQLiteConnection connection) {
    return readDemoVideoById(gameId, connection);
  }

  private static VideoDemo readDemoVideoById(final int gameId, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM VideoDemo WHERE gameId = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, gameId);
      // Columns are found by name because SELECT * returns them in table order, and a missing one
      // throws.
      final int _columnIndexOfGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameId");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
      final VideoDemo _result;
      // Only the first result row is read. If several rows share the gameId the rest are ignored,
      // and no matching row gives null.
      if (_stmt.step()) {
        final int _tmpGameId;
        _tmpGameId = (int) (_stmt.getLong(_columnIndexOfGameId));
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        _result = new VideoDemo(_tmpGameId,_tmpUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally releases the statement even if reading throws.
      _stmt.close();
    }
  }

  private Object performInsert(final VideoDemo videoDemo, final SQLiteConnection _connection) {
    __insertAdapterOfVideoDemo.insert(_connection, videoDemo);
    return null;
  }

  @Override
  public void insert(final VideoDemo videoDemo) {
    // Uses a writable connection inside a transaction and blocks the caller until the row is
    // written.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfVideoDemo.insert(_connection, videoDemo);
      return null;
    });
  }

  @Override
  public LiveData<VideoDemo> getDemoVideoById(final int gameId) {
    // Listing VideoDemo makes the LiveData recompute when that table changes, such as after an
    // insert.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VideoDemo"}, false, new androidx.room.support.b(gameId, 7));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, because gameId is an integer and url is text.
    return Collections.emptyList();
  }
}
