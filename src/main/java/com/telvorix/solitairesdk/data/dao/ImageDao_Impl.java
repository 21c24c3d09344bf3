/*
 * Implements ImageDao over Room. Writes run through DBUtil.performBlocking on a writable
 * transaction, and the row queries return LiveData from the invalidation tracker that watches the
 * Image table. The SQL lives in private static readers and a deleter, and static helpers expose
 * some of them so DaoDispatchFunction can call them by opcode with a SQLiteConnection. Each reader
 * prepares a statement, binds its arguments in order from index 1, steps through the rows and
 * closes the statement in finally.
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

import com.telvorix.solitairesdk.data.models.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageDao_Impl implements ImageDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Image> __insertAdapterOfImage;

  public ImageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfImage = new EntityInsertAdapter<Image>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means an insert that clashes with an existing row's key or unique constraint
        // replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `Image` (`key`,`url`,`imageRow`,`imageType`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, final Image entity) {
        // Nullable text fields are bound as SQL NULL when absent, while the two int fields are
        // always bound as longs.
        if (entity.key == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.key);
        }
        if (entity.url == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.url);
        }
        statement.bindLong(3, entity.imageRow);
        statement.bindLong(4, entity.imageType);
      }
    };
  }

  // Reached from DaoDispatchFunction's default branch, which getImageRows(imageType, limit)
  // selects with opcode 7.
  public static List queryImageRowsLimited(int imageType, int limit, SQLiteConnection connection) {
    return readImageRowsLimited(imageType, limit, connection);
  }

  public static Object deleteImagesByTypeFromRow(int imageType, int imageRow, SQLiteConnection connection) {
    return performDelete(imageType, imageRow, connection);
  }

  public static List queryImageRows(int imageType, SQLiteConnection connection) {
    return readImageRows(imageType, connection);
  }

  public static List queryImagesByRow(int imageType, int imageRow, SQLiteConnection connection) {
    return readImagesByRow(imageType, imageRow, connection);
  }

  public static Object insertImage(ImageDao_Impl dao, Image image, SQLiteConnection connection) {
    return dao.performInsert(image, connection);
  }

  private static Object performDelete(final int imageType, final int imageRow, final SQLiteConnection _connection) {
    // Removes every image of the type whose row is at or after imageRow. With imageRow 2 and rows
    // 0 to 4 stored, rows 2, 3 and 4 go and rows 0 and 1 stay.
    final String _sql = "DELETE FROM Image WHERE imageType = ? AND imageRow >= ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, imageType);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, imageRow);
      _stmt.step();
      // Returns null only because the connection callback must return an Object.
      return null;
    } finally {
      // Closing in finally frees the prepared statement even when binding or stepping throws.
      _stmt.close();
    }
  }

  private static List<Integer> readImageRows(final int imageType, final SQLiteConnection _connection) {
    // GROUP BY yields each distinct imageRow of the type once, so stored rows 0, 0, 1 and 3 give
    // three entries. A NULL imageRow becomes a null element, and no ORDER BY is given.
    final String _sql = "SELECT imageRow FROM Image WHERE imageType = ? GROUP BY imageRow";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, imageType);
      final List<Integer> _result = new ArrayList<Integer>();
      while (_stmt.step()) {
        final Integer _item;
        if (_stmt.isNull(0)) {
          _item = null;
        } else {
          _item = (int) (_stmt.getLong(0));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List<Integer> readImageRowsLimited(final int imageType, final int limit, final SQLiteConnection _connection) {
    // LIMIT caps the number of distinct rows returned; for example, limit 2 over rows 0, 1 and 3
    // returns two of them. In SQLite a negative limit means no cap.
    final String _sql = "SELECT imageRow FROM Image WHERE imageType = ? GROUP BY imageRow LIMIT ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, imageType);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, limit);
      final List<Integer> _result = new ArrayList<Integer>();
      while (_stmt.step()) {
        final Integer _item;
        if (_stmt.isNull(0)) {
          _item = null;
        } else {
          _item = (int) (_stmt.getLong(0));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List<Image> readImagesByRow(final int imageType, final int imageRow, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM Image WHERE imageType = ? AND imageRow = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, imageType);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, imageRow);
      // Column positions are looked up by name because SELECT * returns columns in table order. A
      // missing column throws before any row is read.
      final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
      final int _columnIndexOfImageRow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageRow");
      final int _columnIndexOfImageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageType");
      final List<Image> _result = new ArrayList<Image>();
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_columnIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfKey);
        }
        final String _tmpUrl;
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        final int _tmpImageRow;
        _tmpImageRow = (int) (_stmt.getLong(_columnIndexOfImageRow));
        final int _tmpImageType;
        _tmpImageType = (int) (_stmt.getLong(_columnIndexOfImageType));
        // The Image constructor takes key, row, url, type, which is not the column order, so the
        // arguments must stay in this sequence.
        final Image _item = new Image(_tmpKey,_tmpImageRow,_tmpUrl,_tmpImageType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private Object performInsert(final Image image, final SQLiteConnection _connection) {
    __insertAdapterOfImage.insert(_connection, image);
    return null;
  }

  @Override
  public void insert(final Image image) {
    // The two flags ask for a writable connection inside a transaction, and the call blocks the
    // calling thread until the insert finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfImage.insert(_connection, image);
      return null;
    });
  }

  @Override
  public LiveData<List<Integer>> getImageRows(final int imageType) {
    // Naming only Image means the LiveData recomputes when that table is invalidated, for example
    // after an insert or delete here.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Image"}, false, new androidx.room.support.b(imageType, 6));
  }

  @Override
  public LiveData<List<Integer>> getImageRows(final int imageType, final int limit) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"Image"}, false, new DaoDispatchFunction(imageType, limit, 7));
  }

  @Override
  public LiveData<List<Image>> getImagesByRow(final int imageType, final int imageRow) {
    // Opcode 6 routes to queryImagesByRow, and the opcode 7 used just above routes to
    // queryImageRowsLimited.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Image"}, false, new DaoDispatchFunction(imageType, imageRow, 6));
  }

  @Override
  public void delete(final int imageType, final int imageRow) {
    // Opcode 5 makes DaoDispatchFunction call deleteImagesByTypeFromRow on a writable connection
    // in a transaction.
    DBUtil.performBlocking(__db, false, true, new DaoDispatchFunction(imageType, imageRow, 5));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every Image column maps to text or an integer.
    return Collections.emptyList();
  }
}
