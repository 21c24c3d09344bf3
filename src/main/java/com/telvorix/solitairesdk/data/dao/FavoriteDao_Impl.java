/*
 * Implements FavoriteDao on Room's SQLiteConnection API. insert makes a blocking call that binds a
 * Favorite into an INSERT OR REPLACE statement through a prebuilt adapter. get returns LiveData
 * whose query the invalidation tracker reruns whenever the Favorite table changes. The static
 * helpers let the lambdas reach the instance method and the query code.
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

import com.telvorix.solitairesdk.data.models.Favorite;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDao_Impl implements FavoriteDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Favorite> __insertAdapterOfFavorite;

  public FavoriteDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFavorite = new EntityInsertAdapter<Favorite>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Favorite` (`favGameId`,`isFavorite`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, final Favorite entity) {
        statement.bindLong(1, entity.favGameId);
        // The flag is stored as 1 or 0, and readFavorite maps any nonzero value back to true.
        final int _tmp = entity.isFavorite ? 1 : 0;
        statement.bindLong(2, _tmp);
      }
    };
  }

  // Returns null only to fit the Object-returning callback that performBlocking expects.
  private Object insertOnConnection(final Favorite favorite,
                                    final SQLiteConnection _connection) {
    __insertAdapterOfFavorite.insert(_connection, favorite);
    return null;
  }

  public static Object insertFavorite(FavoriteDao_Impl favoriteDao_Impl, Favorite favorite,
                         SQLiteConnection sQLiteConnection) {
    return favoriteDao_Impl.insertOnConnection(favorite, sQLiteConnection);
  }

  public static Favorite queryFavorite(int gameId, SQLiteConnection sQLiteConnection) {
    return readFavorite(gameId, sQLiteConnection);
  }

  // Binds gameId to the single placeholder and steps once, so only the first matching row is read;
  // with no match the result is null, which the LiveData then emits.
  private static Favorite readFavorite(final int gameId, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM Favorite WHERE favGameId = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    Favorite _result;
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, gameId);
      // Looking up column indexes by name keeps the read independent of SELECT * column order, and
      // it throws if a column is missing.
      final int _columnIndexOfFavGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, 
              "favGameId");
      final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, 
              "isFavorite");
      if (_stmt.step()) {
        final int _tmpFavGameId;
        _tmpFavGameId = (int) (_stmt.getLong(_columnIndexOfFavGameId));
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
        _tmpIsFavorite = _tmp != 0;
        _result = new Favorite(_tmpFavGameId, _tmpIsFavorite);
      } else {
        _result = null;
      }
    } finally {
      // Closing in finally releases the prepared statement even when binding or reading throws.
      _stmt.close();
    }
    return _result;
  }

  @Override
  public void insert(final Favorite favorite) {
    DBUtil.performBlocking(__db, false, true,
            (SQLiteConnection _connection) -> insertFavorite(this, favorite, _connection));
  }

  @Override
  @NonNull
  public LiveData<Favorite> get(final int gameId) {
    // Because only the Favorite table is observed, an insert through this DAO makes any active
    // observer rerun queryFavorite.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Favorite"}, false,
            (SQLiteConnection _connection) -> queryFavorite(gameId, _connection));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
