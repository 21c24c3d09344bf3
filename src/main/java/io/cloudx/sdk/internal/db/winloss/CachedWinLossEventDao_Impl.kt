/*
 * Keeps cached win/loss events in cached_win_loss_events_table through Room's suspending
 * connection API. insert adds one row, getAllUnsent reads back every row, and deleteById removes a
 * single row. Each call runs inside performSuspending: the read is read-only, and the two writes
 * run in a transaction. Every prepared statement is closed in a finally block.
 */
package io.cloudx.sdk.internal.db.winloss

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Room's implementation of [CachedWinLossEventDao], in the form of CachedTrackingEventDao_Impl.
 */
internal class CachedWinLossEventDao_Impl(
  private val __db: RoomDatabase,
) : CachedWinLossEventDao {
  private val __insertAdapterOfCachedWinLossEvents = object : EntityInsertAdapter<CachedWinLossEvents>() {
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `cached_win_loss_events_table` (`id`,`auctionId`,`bidId`,`payload`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: CachedWinLossEvents) {
      // Bind indices 1 to 5 follow the column list in createQuery, so changing either one means
      // changing the other.
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.auctionId)
      statement.bindText(3, entity.bidId)
      statement.bindText(4, entity.payload)
      statement.bindLong(5, entity.createdAt)
    }
  }

  public override suspend fun insert(event: CachedWinLossEvents): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCachedWinLossEvents.insert(_connection, event)
  }

  public override suspend fun getAllUnsent(): List<CachedWinLossEvents> {
    // There is no WHERE clause, so every stored row counts as unsent until deleteById removes it.
    val _sql: String = "SELECT * FROM cached_win_loss_events_table"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are located by name, so the column order of SELECT * does not matter; a missing
        // column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAuctionId: Int = getColumnIndexOrThrow(_stmt, "auctionId")
        val _columnIndexOfBidId: Int = getColumnIndexOrThrow(_stmt, "bidId")
        val _columnIndexOfPayload: Int = getColumnIndexOrThrow(_stmt, "payload")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<CachedWinLossEvents> = mutableListOf()
        while (_stmt.step()) {
          _result.add(CachedWinLossEvents(
            _stmt.getLong(_columnIndexOfId),
            _stmt.getText(_columnIndexOfAuctionId),
            _stmt.getText(_columnIndexOfBidId),
            _stmt.getText(_columnIndexOfPayload),
            _stmt.getLong(_columnIndexOfCreatedAt),
          ))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteById(id: Long) {
    val _sql: String = "DELETE FROM cached_win_loss_events_table WHERE id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        // One step runs the delete. An id with no matching row deletes nothing and raises no
        // error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every column is a plain long or text, so no type converters are
     * needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
