/*
 * Implements WinningGameDao with blocking Room calls. Insert and delete pass a
 * WinningGameDaoFunction to DBUtil.performBlocking on a writable transaction, and that function
 * calls back into the static helpers and then the insert or delete adapter. The random pick and
 * the count use read-only connections without a transaction. The static query helpers wrap the
 * private readers, each of which binds the game name, steps the statement and closes it in
 * finally.
 */
package com.telvorix.solitairesdk.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.support.d;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.telvorix.solitairesdk.data.models.WinningGame;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WinningGameDao_Impl implements WinningGameDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<WinningGame> __insertAdapterOfWinningGame;

  private final EntityDeleteOrUpdateAdapter<WinningGame> __deleteAdapterOfWinningGame;

  public WinningGameDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWinningGame = new EntityInsertAdapter<WinningGame>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns a key of 0 into NULL, so an entity whose key was never set is not stored
        // with key 0. Any other key, say 7, is written as 7, and OR REPLACE swaps out a clashing
        // row.
        return "INSERT OR REPLACE INTO `WinningGame` (`key`,`dealNumber`,`gameName`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, final WinningGame entity) {
        statement.bindLong(1, entity.key);
        statement.bindLong(2, entity.dealNumber);
        if (entity.gameName == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.gameName);
        }
      }
    };
    // Deletes match on key alone, so an entity whose key matches no stored row removes nothing.
    this.__deleteAdapterOfWinningGame = new EntityDeleteOrUpdateAdapter<WinningGame>() {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `WinningGame` WHERE `key` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, final WinningGame entity) {
        statement.bindLong(1, entity.key);
      }
    };
  }

  public static WinningGame queryRandomWinningGame(String gameName, SQLiteConnection connection) {
    return readRandomWinningGame(gameName, connection);
  }

  public static Integer queryCount(String gameName, SQLiteConnection connection) {
    return readCount(gameName, connection);
  }

  public static Object deleteWinningGame(WinningGameDao_Impl dao, WinningGame winningGame, SQLiteConnection connection) {
    return dao.performDelete(winningGame, connection);
  }

  public static Object insertWinningGame(WinningGameDao_Impl dao, WinningGame winningGame, SQLiteConnection connection) {
    return dao.performInsert(winningGame, connection);
  }

  private static Integer readCount(final String gameName, final SQLiteConnection _connection) {
    final String _sql = "SELECT count(dealNumber) FROM WinningGame WHERE gameName = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null name binds SQL NULL, and because gameName = NULL is never true in SQL, the count is
      // then 0.
      if (gameName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, gameName);
      }
      final int _result;
      // count() always yields one row, so the 0 fallback only guards an empty result.
      if (_stmt.step()) {
        _result = (int) (_stmt.getLong(0));
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private Object performDelete(final WinningGame winningGame, final SQLiteConnection _connection) {
    __deleteAdapterOfWinningGame.handle(_connection, winningGame);
    return null;
  }

  private static WinningGame readRandomWinningGame(final String gameName, final SQLiteConnection _connection) {
    // ORDER BY RANDOM() LIMIT 1 picks one matching deal at random, so repeated calls can return
    // different deals.
    final String _sql = "SELECT * FROM WinningGame WHERE gameName = ? ORDER BY RANDOM() LIMIT 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (gameName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, gameName);
      }
      final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
      final int _columnIndexOfDealNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dealNumber");
      final int _columnIndexOfGameName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameName");
      final WinningGame _result;
      // When no deal exists for the name, including a null name, this reader returns null.
      if (_stmt.step()) {
        _result = new WinningGame();
        _result.key=(int)(_stmt.getLong(_columnIndexOfKey));
        _result.dealNumber=_stmt.getLong(_columnIndexOfDealNumber);
        if (_stmt.isNull(_columnIndexOfGameName)) {
          _result.gameName=null;
        } else {
          _result.gameName=_stmt.getText(_columnIndexOfGameName);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private Object performInsert(final WinningGame winningGame, final SQLiteConnection _connection) {
    __insertAdapterOfWinningGame.insert(_connection, winningGame);
    return null;
  }

  @Override
  public void insert(final WinningGame winningGame) {
    // Opcode 0 makes WinningGameDaoFunction call insertWinningGame, and the flags request a
    // writable connection in a transaction.
    DBUtil.performBlocking(__db, false, true, new WinningGameDaoFunction(this, winningGame, 0));
  }

  @Override
  public void delete(final WinningGame winningGame) {
    // Opcode 1 reaches the function's default branch, which calls deleteWinningGame.
    DBUtil.performBlocking(__db, false, true, new WinningGameDaoFunction(this, winningGame, 1));
  }

  @Override
  public WinningGame getRandomWinningGame(final String gameName) {
    // The flags request a read-only connection with no transaction.
    return (WinningGame) DBUtil.performBlocking(__db, true, false, new d(gameName, 2));
  }

  @Override
  public int count(final String gameName) {
    // Like the random pick, this runs read-only and outside a transaction.
    return (Integer) DBUtil.performBlocking(__db, true, false, new d(gameName, 3));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, because key and dealNumber are integers and gameName is text.
    return Collections.emptyList();
  }
}
