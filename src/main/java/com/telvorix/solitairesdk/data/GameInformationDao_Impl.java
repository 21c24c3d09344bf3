/*
 * Implements GameInformationDao on top of a RoomDatabase. Inserts go through an adapter that binds
 * each GameInformation field to an INSERT OR REPLACE statement. Both reads prepare a SELECT, find
 * the columns by name and build GameInformation objects row by row. The insert and the single
 * lookup block the calling thread, while the list is exposed as LiveData that reruns the query
 * whenever the invalidation tracker reports a change to the GameInformation table. Every query
 * helper closes its statement in a finally block.
 */
package com.telvorix.solitairesdk.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.telvorix.solitairesdk.data.models.GameInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "this-escape"})
public final class GameInformationDao_Impl implements GameInformationDao {
  private final RoomDatabase __db;

  // Holds the insert SQL and the binding logic; it is built once in the constructor and reused by
  // every insert call.
  private final EntityInsertAdapter<GameInformation> __insertAdapterOfGameInformation;

  public GameInformationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfGameInformation = new EntityInsertAdapter<GameInformation>() {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders are 1-based and follow the column list, so bind must use the same order,
        // from 1 for gameId to 8 for gameSkill.
        return "INSERT OR REPLACE INTO `GameInformation` (`gameId`,`gameName`,`version`,`gameType`,`gameCategory`,`gameTime`,`gameDifficulty`,`gameSkill`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          final GameInformation entity) {
        statement.bindLong(1, entity.gameId);
        // A null gameName is bound as SQL NULL; every other field is bound with bindLong.
        if (entity.gameName == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.gameName);
        }
        statement.bindLong(3, entity.version);
        statement.bindLong(4, entity.gameType);
        statement.bindLong(5, entity.gameCategory);
        statement.bindLong(6, entity.gameTime);
        statement.bindLong(7, entity.gameDifficulty);
        statement.bindLong(8, entity.gameSkill);
      }
    };
  }

  @Override
  public void insert(final GameInformation... gameInformation) {
    // The flags request a writable connection inside a transaction, so all entities in one varargs
    // call are written in that single transaction; an empty array writes nothing.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      this.__insertAdapterOfGameInformation.insert(_connection, gameInformation);
      return null;
    });
  }

  @Override
  public LiveData<List<GameInformation>> getGameInformationList() {
    // The query runs outside a transaction, and the LiveData reruns it by itself when
    // GameInformation is invalidated, so observers get a fresh sorted list after inserts.
    return __db.getInvalidationTracker().createLiveData(new String[] {"GameInformation"}, false, _connection -> {
      return queryGameInformationList(_connection);
    });
  }

  @Override
  public GameInformation getGameInformation(final int i) {
    // Read-only and without a transaction; the caller's thread waits until the row has been read.
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      return queryGameInformation(i, _connection);
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because no type converters are used here.
    return Collections.emptyList();
  }

  // Also used by the LiveData path; returns an empty list when the table has no rows.
  static List queryGameInformationList(final SQLiteConnection _connection) {
    final String _sql = "Select * FROM GameInformation ORDER BY gameName";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Columns are found by name rather than position, so their order in the table does not
      // matter, and a missing column throws instead of returning misread data.
      final int _columnIndexOfGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameId");
      final int _columnIndexOfGameName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameName");
      final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
      final int _columnIndexOfGameType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameType");
      final int _columnIndexOfGameCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameCategory");
      final int _columnIndexOfGameTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameTime");
      final int _columnIndexOfGameDifficulty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameDifficulty");
      final int _columnIndexOfGameSkill = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameSkill");
      final List<GameInformation> _result = new ArrayList<GameInformation>();
      // Each step reads one row in ORDER BY gameName order; in SQLite, NULL names sort first.
      while (_stmt.step()) {
        final GameInformation _item;
        final int _tmpGameId;
        // Values are read as 64-bit longs and narrowed to int, so a stored value outside the int
        // range would wrap.
        _tmpGameId = (int) (_stmt.getLong(_columnIndexOfGameId));
        final String _tmpGameName;
        // Checks for NULL so that a missing name comes back as null rather than being read as
        // text.
        if (_stmt.isNull(_columnIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _stmt.getText(_columnIndexOfGameName);
        }
        final int _tmpVersion;
        _tmpVersion = (int) (_stmt.getLong(_columnIndexOfVersion));
        final int _tmpGameType;
        _tmpGameType = (int) (_stmt.getLong(_columnIndexOfGameType));
        final int _tmpGameCategory;
        _tmpGameCategory = (int) (_stmt.getLong(_columnIndexOfGameCategory));
        final int _tmpGameTime;
        _tmpGameTime = (int) (_stmt.getLong(_columnIndexOfGameTime));
        final int _tmpGameDifficulty;
        _tmpGameDifficulty = (int) (_stmt.getLong(_columnIndexOfGameDifficulty));
        final int _tmpGameSkill;
        _tmpGameSkill = (int) (_stmt.getLong(_columnIndexOfGameSkill));
        _item = new GameInformation(_tmpGameId,_tmpGameName,_tmpVersion,_tmpGameType,_tmpGameCategory,_tmpGameTime,_tmpGameDifficulty,_tmpGameSkill);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static GameInformation queryGameInformation(final int i,
      final SQLiteConnection _connection) {
    final String _sql = "Select * FROM GameInformation WHERE gameId = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Binds the id to the single ? placeholder, which is index 1.
      _stmt.bindLong(_argIndex, i);
      final int _columnIndexOfGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameId");
      final int _columnIndexOfGameName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameName");
      final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
      final int _columnIndexOfGameType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameType");
      final int _columnIndexOfGameCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameCategory");
      final int _columnIndexOfGameTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameTime");
      final int _columnIndexOfGameDifficulty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameDifficulty");
      final int _columnIndexOfGameSkill = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameSkill");
      final GameInformation _result;
      // Only the first matching row is read; if no row has this gameId the method returns null,
      // which callers must handle.
      if (_stmt.step()) {
        final int _tmpGameId;
        _tmpGameId = (int) (_stmt.getLong(_columnIndexOfGameId));
        final String _tmpGameName;
        if (_stmt.isNull(_columnIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _stmt.getText(_columnIndexOfGameName);
        }
        final int _tmpVersion;
        _tmpVersion = (int) (_stmt.getLong(_columnIndexOfVersion));
        final int _tmpGameType;
        _tmpGameType = (int) (_stmt.getLong(_columnIndexOfGameType));
        final int _tmpGameCategory;
        _tmpGameCategory = (int) (_stmt.getLong(_columnIndexOfGameCategory));
        final int _tmpGameTime;
        _tmpGameTime = (int) (_stmt.getLong(_columnIndexOfGameTime));
        final int _tmpGameDifficulty;
        _tmpGameDifficulty = (int) (_stmt.getLong(_columnIndexOfGameDifficulty));
        final int _tmpGameSkill;
        _tmpGameSkill = (int) (_stmt.getLong(_columnIndexOfGameSkill));
        _result = new GameInformation(_tmpGameId,_tmpGameName,_tmpVersion,_tmpGameType,_tmpGameCategory,_tmpGameTime,_tmpGameDifficulty,_tmpGameSkill);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally releases the statement even when a column lookup throws.
      _stmt.close();
    }
  }
}
