/*
 * Implements the tracking-event DAO with explicit SQL statements over the RoomDatabase passed in.
 * Inserts go through an adapter built once in init. Reads and deletes prepare their own statement
 * inside performSuspending and close it in a finally block, so a failing step still releases it.
 * Reads run read-only without a transaction, while insert and delete run as writes inside a
 * transaction.
 */
package io.cloudx.sdk.internal.db.imptracking

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

internal class CachedTrackingEventDao_Impl(
  __db: RoomDatabase,
) : CachedTrackingEventDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCachedTrackingEvents: EntityInsertAdapter<CachedTrackingEvents>
  init {
    this.__db = __db
    this.__insertAdapterOfCachedTrackingEvents = object : EntityInsertAdapter<CachedTrackingEvents>() {
      // OR REPLACE matches the interface's REPLACE conflict strategy: a row with an existing id is
      // deleted and rewritten instead of making the insert fail.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `cached_tracking_events_table` (`id`,`encoded`,`campaignId`,`eventName`,`type`) VALUES (?,?,?,?,?)"

      // Bind indexes are 1-based and must follow the column order in createQuery; reordering only
      // one side would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: CachedTrackingEvents) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.encoded)
        statement.bindText(3, entity.campaignId)
        statement.bindText(4, entity.eventName)
        statement.bindText(5, entity.type)
      }
    }
  }

  public override suspend fun insert(event: CachedTrackingEvents): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCachedTrackingEvents.insert(_connection, event)
  }

  public override suspend fun getAll(): List<CachedTrackingEvents> {
    val _sql: String = "SELECT * FROM cached_tracking_events_table"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each column is looked up by name once, before the loop, so the order of SELECT * does
        // not matter; a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEncoded: Int = getColumnIndexOrThrow(_stmt, "encoded")
        val _columnIndexOfCampaignId: Int = getColumnIndexOrThrow(_stmt, "campaignId")
        val _columnIndexOfEventName: Int = getColumnIndexOrThrow(_stmt, "eventName")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _result: MutableList<CachedTrackingEvents> = mutableListOf()
        // step returns false once no row is left, so an empty table yields an empty list.
        while (_stmt.step()) {
          val _item: CachedTrackingEvents
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpEncoded: String
          _tmpEncoded = _stmt.getText(_columnIndexOfEncoded)
          val _tmpCampaignId: String
          _tmpCampaignId = _stmt.getText(_columnIndexOfCampaignId)
          val _tmpEventName: String
          _tmpEventName = _stmt.getText(_columnIndexOfEventName)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          _item = CachedTrackingEvents(_tmpId,_tmpEncoded,_tmpCampaignId,_tmpEventName,_tmpType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

   override suspend fun delete(id: String): Unit {
    val _sql: String = "DELETE FROM cached_tracking_events_table WHERE id = ?"
    performSuspending(__db, false, true) { _connection ->
       val _stmt: SQLiteStatement = _connection.prepare(_sql)
       try {
          // The statement has a single placeholder, so the index is 1; an id with no matching row
          // deletes nothing and raises no error.
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, id)
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }
  }

  public companion object {
    /**
     * No type converters are needed because every column maps to a plain String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
