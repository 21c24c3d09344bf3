/*
 * Implements the game-list DAO with SQL over two tables, GameInformation and Favorite, turning
 * each result row into a GameData that pairs a GameInformation with a Favorite. Each public getter
 * wraps one static query method in a LiveData obtained from the database's invalidation tracker.
 * The query therefore runs on a connection that Room supplies, and runs again whenever either
 * table is reported changed while the LiveData is active. Every query method follows the same
 * sequence: prepare the statement, bind its integer filters in placeholder order, resolve column
 * positions by name, step through the rows building objects, and close the statement in a finally
 * block. The only state shared across calls is the RoomDatabase given to the constructor.
 */
package com.telvorix.solitairesdk.data.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.telvorix.solitairesdk.data.models.Favorite;
import com.telvorix.solitairesdk.data.models.GameData;
import com.telvorix.solitairesdk.data.models.GameInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no per-query state beyond the database reference, so one instance serves every LiveData it
 * creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameDataDao_Impl implements GameDataDao {
  // Database whose invalidation tracker builds every LiveData here; it is the only field and is
  // set once in the constructor.
  private final RoomDatabase __db;

  // Stores the database that owns the queried tables; nothing is queried at construction, only
  // when a returned LiveData becomes active.
  public GameDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  // Lists every game whose version is at least the given value, sorted by name, with its favorite
  // flag, including games that have no Favorite row. Both table names are passed so that a change
  // to either one, such as toggling a favorite, refreshes the list. The false argument means the
  // query is not run inside a transaction.
  @Override
  public LiveData<List<GameData>> getGamesByName(final int version) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"GameInformation","Favorite"}, false, (_connection) -> {
      return queryGamesByName(version, _connection);
    });
  }

  // Takes no version filter, so favorites of any version appear. It still watches GameInformation
  // as well as Favorite because the query reads columns from both.
  @Override
  public LiveData<List<GameData>> getFavorites() {
    return __db.getInvalidationTracker().createLiveData(new String[] {"GameInformation","Favorite"}, false, (_connection) -> {
      return queryFavorites(_connection);
    });
  }

  // Adds an exact gameDifficulty match to the inclusive version bound; difficulty and version are
  // passed through unchanged to queryDifficultyList.
  @Override
  public LiveData<List<GameData>> getGameListByDifficulty(final int difficulty, final int version) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"GameInformation","Favorite"}, false, (_connection) -> {
      return queryDifficultyList(difficulty, version, _connection);
    });
  }

  // Adds an exact gameType match to the inclusive version bound, delegating to queryTypeList with
  // the same two table dependencies.
  @Override
  public LiveData<List<GameData>> getGameListByType(final int type, final int version) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"GameInformation","Favorite"}, false, (_connection) -> {
      return queryTypeList(type, version, _connection);
    });
  }

  // Adds an exact gameCategory match to the inclusive version bound, delegating to
  // queryCategoryList.
  @Override
  public LiveData<List<GameData>> getGameListByCategory(final int category, final int version) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"GameInformation","Favorite"}, false, (_connection) -> {
      return queryCategoryList(category, version, _connection);
    });
  }

  // Adds an exact gameTime match to the inclusive version bound, delegating to queryTimeList.
  @Override
  public LiveData<List<GameData>> getGameListByTime(final int time, final int version) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"GameInformation","Favorite"}, false, (_connection) -> {
      return queryTimeList(time, version, _connection);
    });
  }

  // Adds an exact gameSkill match to the inclusive version bound, delegating to
  // queryGameListBySkill.
  @Override
  public LiveData<List<GameData>> getGameListBySkill(final int skill, final int version) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"GameInformation","Favorite"}, false, (_connection) -> {
      return queryGameListBySkill(skill, version, _connection);
    });
  }

  // Reports that no type converters are needed, since every column read below maps directly to
  // int, boolean or String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the name-sorted query on the given connection and returns a new list, which is empty when
  // no game qualifies and never null. The LEFT JOIN keeps games that have no Favorite row; for
  // those, favGameId and isFavorite are SQL NULL. SQLite's integer read returns 0 for NULL, so
  // such a game gets Favorite(0, false).
  private static List<GameData> queryGamesByName(final int version,
      final SQLiteConnection _connection) {
    // The version bound is inclusive: with version 2, rows of version 2 and 3 pass and version 1
    // is dropped.
    final String _sql = "SELECT GameInformation.*, Favorite.* FROM GameInformation LEFT JOIN Favorite ON GameInformation.gameId == Favorite.favGameId WHERE GameInformation.version >= ? ORDER BY gameName";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // SQLite parameter positions start at 1, so the single placeholder is bound at index 1.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, version);
      // Positions are looked up by name once, before the loop. The lookup throws if the combined
      // GameInformation.* and Favorite.* result lacks one of these names.
      final int _columnIndexOfGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameId");
      final int _columnIndexOfGameName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameName");
      final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
      final int _columnIndexOfGameType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameType");
      final int _columnIndexOfGameCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameCategory");
      final int _columnIndexOfGameTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameTime");
      final int _columnIndexOfGameDifficulty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameDifficulty");
      final int _columnIndexOfGameSkill = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameSkill");
      final int _columnIndexOfFavGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favGameId");
      final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
      // A fresh list is built on each run, so each LiveData emission carries a new list object.
      final List<GameData> _result = new ArrayList<GameData>();
      // step() advances to the next row and returns false after the last one, so a query with no
      // matches leaves the list empty.
      while (_stmt.step()) {
        final GameData _item;
        final GameInformation _tmpGameInformation;
        final int _tmpGameId;
        // Integer columns are read as 64-bit values and narrowed to int; a value outside int range
        // keeps only its low 32 bits, e.g. 4294967297 becomes 1.
        _tmpGameId = (int) (_stmt.getLong(_columnIndexOfGameId));
        final String _tmpGameName;
        // gameName is the only column with a null check, so a NULL name reaches GameInformation as
        // null, while a NULL in any integer column is read as 0.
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
        // Arguments follow the GameInformation constructor's parameter order; because all but one
        // are int, swapping two of them would still compile but put values in the wrong fields.
        _tmpGameInformation = new GameInformation(_tmpGameId,_tmpGameName,_tmpVersion,_tmpGameType,_tmpGameCategory,_tmpGameTime,_tmpGameDifficulty,_tmpGameSkill);
        final Favorite _tmpFavorite;
        final int _tmpFavGameId;
        // For a game with no matching Favorite row the column is NULL and this reads 0.
        _tmpFavGameId = (int) (_stmt.getLong(_columnIndexOfFavGameId));
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
        // Any nonzero stored value counts as a favorite: 1 or 2 give true, while 0 or NULL give
        // false.
        _tmpIsFavorite = _tmp != 0;
        _tmpFavorite = new Favorite(_tmpFavGameId,_tmpIsFavorite);
        // Each joined row yields one GameData, so a gameId matched by two Favorite rows would
        // appear twice in the list.
        _item = new GameData(_tmpGameInformation,_tmpFavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block releases the prepared statement even when a column lookup or read
      // throws.
      _stmt.close();
    }
  }

  // Returns only games that have a Favorite row with isFavorite = 1, sorted by name; it binds no
  // parameters.
  private static List<GameData> queryFavorites(final SQLiteConnection _connection) {
    // The comma join with gameId = favGameId acts as an inner join, so games without a Favorite
    // row are excluded, unlike the LEFT JOIN queries.
    final String _sql = "SELECT GameInformation.*, Favorite.* FROM GameInformation, Favorite WHERE GameInformation.gameId = Favorite.favGameId AND Favorite.isFavorite = 1 ORDER BY gameName";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // With no parameters to bind, column lookup starts immediately after prepare.
      final int _columnIndexOfGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameId");
      final int _columnIndexOfGameName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameName");
      final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
      final int _columnIndexOfGameType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameType");
      final int _columnIndexOfGameCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameCategory");
      final int _columnIndexOfGameTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameTime");
      final int _columnIndexOfGameDifficulty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameDifficulty");
      final int _columnIndexOfGameSkill = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameSkill");
      final int _columnIndexOfFavGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favGameId");
      final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
      final List<GameData> _result = new ArrayList<GameData>();
      while (_stmt.step()) {
        final GameData _item;
        final GameInformation _tmpGameInformation;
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
        _tmpGameInformation = new GameInformation(_tmpGameId,_tmpGameName,_tmpVersion,_tmpGameType,_tmpGameCategory,_tmpGameTime,_tmpGameDifficulty,_tmpGameSkill);
        final Favorite _tmpFavorite;
        final int _tmpFavGameId;
        // Because of the inner join on gameId = favGameId, this value always equals the game id
        // read above.
        _tmpFavGameId = (int) (_stmt.getLong(_columnIndexOfFavGameId));
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
        // The WHERE clause already requires isFavorite = 1, so every Favorite built in this method
        // carries true.
        _tmpIsFavorite = _tmp != 0;
        _tmpFavorite = new Favorite(_tmpFavGameId,_tmpIsFavorite);
        _item = new GameData(_tmpGameInformation,_tmpFavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Package-visible rather than private; it maps rows exactly as queryGamesByName does, with an
  // added equality test on gameDifficulty.
  static List<GameData> queryDifficultyList(final int difficulty, final int version,
      final SQLiteConnection _connection) {
    // Placeholders are filled by position: the first ? is gameDifficulty and the second is
    // version, so the two bindLong calls must keep this order.
    final String _sql = "SELECT GameInformation.*, Favorite.* FROM GameInformation LEFT JOIN Favorite ON GameInformation.gameId == Favorite.favGameId WHERE GameInformation.gameDifficulty = ? AND GameInformation.version >= ? ORDER BY gameName";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // For example, difficulty 3 with version 1 selects games whose gameDifficulty is exactly 3
      // and whose version is 1 or higher.
      _stmt.bindLong(_argIndex, difficulty);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, version);
      final int _columnIndexOfGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameId");
      final int _columnIndexOfGameName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameName");
      final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
      final int _columnIndexOfGameType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameType");
      final int _columnIndexOfGameCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameCategory");
      final int _columnIndexOfGameTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameTime");
      final int _columnIndexOfGameDifficulty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameDifficulty");
      final int _columnIndexOfGameSkill = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameSkill");
      final int _columnIndexOfFavGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favGameId");
      final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
      final List<GameData> _result = new ArrayList<GameData>();
      while (_stmt.step()) {
        final GameData _item;
        final GameInformation _tmpGameInformation;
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
        // The filtered column is still read back from each row, so every returned item has
        // gameDifficulty equal to the bound value.
        _tmpGameDifficulty = (int) (_stmt.getLong(_columnIndexOfGameDifficulty));
        final int _tmpGameSkill;
        _tmpGameSkill = (int) (_stmt.getLong(_columnIndexOfGameSkill));
        _tmpGameInformation = new GameInformation(_tmpGameId,_tmpGameName,_tmpVersion,_tmpGameType,_tmpGameCategory,_tmpGameTime,_tmpGameDifficulty,_tmpGameSkill);
        final Favorite _tmpFavorite;
        final int _tmpFavGameId;
        _tmpFavGameId = (int) (_stmt.getLong(_columnIndexOfFavGameId));
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
        _tmpIsFavorite = _tmp != 0;
        _tmpFavorite = new Favorite(_tmpFavGameId,_tmpIsFavorite);
        _item = new GameData(_tmpGameInformation,_tmpFavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Filters on gameType, binding type first and version second, with the same LEFT JOIN favorite
  // handling as the other list queries.
  static List<GameData> queryTypeList(final int type, final int version,
      final SQLiteConnection _connection) {
    // Equality on gameType matches exactly one type per call; the version bound is inclusive here
    // as well.
    final String _sql = "SELECT GameInformation.*, Favorite.* FROM GameInformation LEFT JOIN Favorite ON GameInformation.gameId == Favorite.favGameId WHERE GameInformation.gameType = ? AND GameInformation.version >= ? ORDER BY gameName";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, type);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, version);
      final int _columnIndexOfGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameId");
      final int _columnIndexOfGameName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameName");
      final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
      final int _columnIndexOfGameType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameType");
      final int _columnIndexOfGameCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameCategory");
      final int _columnIndexOfGameTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameTime");
      final int _columnIndexOfGameDifficulty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameDifficulty");
      final int _columnIndexOfGameSkill = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameSkill");
      final int _columnIndexOfFavGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favGameId");
      final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
      final List<GameData> _result = new ArrayList<GameData>();
      while (_stmt.step()) {
        final GameData _item;
        final GameInformation _tmpGameInformation;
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
        // Every row read here has gameType equal to the bound type, because of the WHERE clause.
        _tmpGameSkill = (int) (_stmt.getLong(_columnIndexOfGameSkill));
        _tmpGameInformation = new GameInformation(_tmpGameId,_tmpGameName,_tmpVersion,_tmpGameType,_tmpGameCategory,_tmpGameTime,_tmpGameDifficulty,_tmpGameSkill);
        final Favorite _tmpFavorite;
        final int _tmpFavGameId;
        _tmpFavGameId = (int) (_stmt.getLong(_columnIndexOfFavGameId));
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
        _tmpIsFavorite = _tmp != 0;
        _tmpFavorite = new Favorite(_tmpFavGameId,_tmpIsFavorite);
        _item = new GameData(_tmpGameInformation,_tmpFavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Filters on gameCategory; a category with no games yields an empty list, which the LiveData
  // delivers like any other result.
  static List<GameData> queryCategoryList(final int category, final int version,
      final SQLiteConnection _connection) {
    final String _sql = "SELECT GameInformation.*, Favorite.* FROM GameInformation LEFT JOIN Favorite ON GameInformation.gameId == Favorite.favGameId WHERE GameInformation.gameCategory = ? AND GameInformation.version >= ? ORDER BY gameName";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, category);
      _argIndex = 2;
      // Version is bound second because its placeholder follows the category test in the SQL
      // string.
      _stmt.bindLong(_argIndex, version);
      final int _columnIndexOfGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameId");
      final int _columnIndexOfGameName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameName");
      final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
      final int _columnIndexOfGameType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameType");
      final int _columnIndexOfGameCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameCategory");
      final int _columnIndexOfGameTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameTime");
      final int _columnIndexOfGameDifficulty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameDifficulty");
      final int _columnIndexOfGameSkill = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameSkill");
      final int _columnIndexOfFavGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favGameId");
      final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
      final List<GameData> _result = new ArrayList<GameData>();
      while (_stmt.step()) {
        final GameData _item;
        final GameInformation _tmpGameInformation;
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
        _tmpGameInformation = new GameInformation(_tmpGameId,_tmpGameName,_tmpVersion,_tmpGameType,_tmpGameCategory,_tmpGameTime,_tmpGameDifficulty,_tmpGameSkill);
        final Favorite _tmpFavorite;
        final int _tmpFavGameId;
        _tmpFavGameId = (int) (_stmt.getLong(_columnIndexOfFavGameId));
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
        _tmpIsFavorite = _tmp != 0;
        _tmpFavorite = new Favorite(_tmpFavGameId,_tmpIsFavorite);
        _item = new GameData(_tmpGameInformation,_tmpFavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Filters on gameTime by exact match, so a value between stored values matches nothing; for
  // example, asking for 15 when games store 10 and 20 returns an empty list.
  static List<GameData> queryTimeList(final int time, final int version,
      final SQLiteConnection _connection) {
    final String _sql = "SELECT GameInformation.*, Favorite.* FROM GameInformation LEFT JOIN Favorite ON GameInformation.gameId == Favorite.favGameId WHERE GameInformation.gameTime = ? AND GameInformation.version >= ? ORDER BY gameName";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // The time value fills the first placeholder and the version fills the second.
      _stmt.bindLong(_argIndex, time);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, version);
      final int _columnIndexOfGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameId");
      final int _columnIndexOfGameName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameName");
      final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
      final int _columnIndexOfGameType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameType");
      final int _columnIndexOfGameCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameCategory");
      final int _columnIndexOfGameTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameTime");
      final int _columnIndexOfGameDifficulty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameDifficulty");
      final int _columnIndexOfGameSkill = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameSkill");
      final int _columnIndexOfFavGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favGameId");
      final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
      final List<GameData> _result = new ArrayList<GameData>();
      while (_stmt.step()) {
        final GameData _item;
        final GameInformation _tmpGameInformation;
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
        _tmpGameInformation = new GameInformation(_tmpGameId,_tmpGameName,_tmpVersion,_tmpGameType,_tmpGameCategory,_tmpGameTime,_tmpGameDifficulty,_tmpGameSkill);
        final Favorite _tmpFavorite;
        final int _tmpFavGameId;
        _tmpFavGameId = (int) (_stmt.getLong(_columnIndexOfFavGameId));
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
        _tmpIsFavorite = _tmp != 0;
        _tmpFavorite = new Favorite(_tmpFavGameId,_tmpIsFavorite);
        _item = new GameData(_tmpGameInformation,_tmpFavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Filters on gameSkill and follows the same bind-then-map sequence as the other list queries.
  static List<GameData> queryGameListBySkill(final int skill, final int version,
      final SQLiteConnection _connection) {
    final String _sql = "SELECT GameInformation.*, Favorite.* FROM GameInformation LEFT JOIN Favorite ON GameInformation.gameId == Favorite.favGameId WHERE GameInformation.gameSkill = ? AND GameInformation.version >= ? ORDER BY gameName";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // The skill value fills the first placeholder and the version fills the second.
      _stmt.bindLong(_argIndex, skill);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, version);
      final int _columnIndexOfGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameId");
      final int _columnIndexOfGameName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameName");
      final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
      final int _columnIndexOfGameType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameType");
      final int _columnIndexOfGameCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameCategory");
      final int _columnIndexOfGameTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameTime");
      final int _columnIndexOfGameDifficulty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameDifficulty");
      final int _columnIndexOfGameSkill = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameSkill");
      final int _columnIndexOfFavGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favGameId");
      final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
      final List<GameData> _result = new ArrayList<GameData>();
      while (_stmt.step()) {
        final GameData _item;
        final GameInformation _tmpGameInformation;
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
        _tmpGameInformation = new GameInformation(_tmpGameId,_tmpGameName,_tmpVersion,_tmpGameType,_tmpGameCategory,_tmpGameTime,_tmpGameDifficulty,_tmpGameSkill);
        final Favorite _tmpFavorite;
        final int _tmpFavGameId;
        _tmpFavGameId = (int) (_stmt.getLong(_columnIndexOfFavGameId));
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
        // The flag reflects the Favorite row as it stood when this query ran; a later change to
        // Favorite triggers a fresh call through the LiveData rather than updating the objects
        // already returned.
        _tmpIsFavorite = _tmp != 0;
        _tmpFavorite = new Favorite(_tmpFavGameId,_tmpIsFavorite);
        _item = new GameData(_tmpGameInformation,_tmpFavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block also runs on a normal return, after the list is complete.
      _stmt.close();
    }
  }
}
