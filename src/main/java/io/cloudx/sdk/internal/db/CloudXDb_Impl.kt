/*
 * Implements CloudXDb for Room by describing how to create, drop and validate the two event tables
 * and how to hand out their DAOs. When the file is opened, the open delegate creates the tables on
 * a new file, clears FTS sync triggers before migrations and checks that each table on disk
 * matches the expected columns. On every open it also starts invalidation tracking. The
 * invalidation tracker, clearAllTables and the schema checks all name the same two tables, so
 * adding a table means updating each of them. Each DAO is bound to this instance and is built only
 * on first request.
 */
package io.cloudx.sdk.internal.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import io.cloudx.sdk.internal.db.imptracking.CachedTrackingEventDao
import io.cloudx.sdk.internal.db.imptracking.CachedTrackingEventDao_Impl
import io.cloudx.sdk.internal.db.winloss.CachedWinLossEventDao
import io.cloudx.sdk.internal.db.winloss.CachedWinLossEventDao_Impl
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class CloudXDb_Impl : CloudXDb() {
  /**
   * Built on the first call to cachedTrackingEventDao and reused afterwards, so every caller
   * shares one DAO bound to this database.
   */
  private val _cachedTrackingEventDao: Lazy<CachedTrackingEventDao> = lazy {
    CachedTrackingEventDao_Impl(this)
  }

  /**
   * Same lazy, shared pattern as the tracking DAO.
   */
  private val _cachedWinLossEventDao: Lazy<CachedWinLossEventDao> = lazy {
    CachedWinLossEventDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version must equal the @Database version on CloudXDb. The first string is the value
    // createAllTables stores in room_master_table, and Room compares the stored value with this
    // one when opening.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(14,
        "93506fafdca29cfce03a32400ba66a0a", "405dfb58293ce31755f3c180dedfbc1c") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // This layout must stay identical to the expected columns in onValidateSchema and to the
        // table that MIGRATION_12_13 builds, or validation fails after an upgrade. Because id is a
        // TEXT primary key, a second row with the same id conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cached_tracking_events_table` (`id` TEXT NOT NULL, `encoded` TEXT NOT NULL, `campaignId` TEXT NOT NULL, `eventName` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // With AUTOINCREMENT the integer ids only grow and deleted ids are not reused; createdAt
        // is stored as an INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cached_win_loss_events_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `auctionId` TEXT NOT NULL, `bidId` TEXT NOT NULL, `payload` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one row under the fixed key, so running creation again
        // overwrites the value and does not duplicate it.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93506fafdca29cfce03a32400ba66a0a')")
      }

      // Empties the schema for a reset: both event tables and all their rows go, while
      // room_master_table stays in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `cached_tracking_events_table`")
        connection.execSQL("DROP TABLE IF EXISTS `cached_win_loss_events_table`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open so that later writes to the two tables reach the invalidation
        // tracker.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears full-text-search sync triggers before any migration step runs. The schema here
        // declares no FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table and compares it with what read() finds on the
      // connection. The first mismatch returns a failure that carries both descriptions, so the
      // table is never opened against an unexpected shape.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsCachedTrackingEventsTable: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        // The arguments are the column name, its SQL type, the not-null flag, the primary-key
        // position (1 is the first key column, 0 is not part of the key), the default value and
        // the origin of the definition.
        _columnsCachedTrackingEventsTable.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedTrackingEventsTable.put("encoded", TableInfo.Column("encoded", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedTrackingEventsTable.put("campaignId", TableInfo.Column("campaignId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedTrackingEventsTable.put("eventName", TableInfo.Column("eventName", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedTrackingEventsTable.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty, so the table must have no foreign keys and no indices. Adding
        // either on disk without adding it here makes validation fail.
        val _foreignKeysCachedTrackingEventsTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCachedTrackingEventsTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCachedTrackingEventsTable: TableInfo = TableInfo("cached_tracking_events_table",
            _columnsCachedTrackingEventsTable, _foreignKeysCachedTrackingEventsTable,
            _indicesCachedTrackingEventsTable)
        val _existingCachedTrackingEventsTable: TableInfo =
            read(connection, "cached_tracking_events_table")
        // Equality covers the name, columns, foreign keys and indices. For example, a file where
        // encoded is nullable fails here with an Expected/Found message.
        if (!_infoCachedTrackingEventsTable.equals(_existingCachedTrackingEventsTable)) {
          return ValidationResult(false, """
              |cached_tracking_events_table(io.cloudx.sdk.internal.db.imptracking.CachedTrackingEvents).
              | Expected:
              |""".trimMargin() + _infoCachedTrackingEventsTable + """
              |
              | Found:
              |""".trimMargin() + _existingCachedTrackingEventsTable)
        }
        val _columnsCachedWinLossEventsTable: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        // Here id is an INTEGER at primary-key position 1, which matches the AUTOINCREMENT key in
        // createAllTables.
        _columnsCachedWinLossEventsTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedWinLossEventsTable.put("auctionId", TableInfo.Column("auctionId", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedWinLossEventsTable.put("bidId", TableInfo.Column("bidId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedWinLossEventsTable.put("payload", TableInfo.Column("payload", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedWinLossEventsTable.put("createdAt", TableInfo.Column("createdAt", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCachedWinLossEventsTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCachedWinLossEventsTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCachedWinLossEventsTable: TableInfo = TableInfo("cached_win_loss_events_table",
            _columnsCachedWinLossEventsTable, _foreignKeysCachedWinLossEventsTable,
            _indicesCachedWinLossEventsTable)
        val _existingCachedWinLossEventsTable: TableInfo =
            read(connection, "cached_win_loss_events_table")
        if (!_infoCachedWinLossEventsTable.equals(_existingCachedWinLossEventsTable)) {
          return ValidationResult(false, """
              |cached_win_loss_events_table(io.cloudx.sdk.internal.db.winloss.CachedWinLossEvents).
              | Expected:
              |""".trimMargin() + _infoCachedWinLossEventsTable + """
              |
              | Found:
              |""".trimMargin() + _existingCachedWinLossEventsTable)
        }
        // Reached only when both tables match exactly.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // There are no shadow tables or views, so the tracker watches just the two event tables named
    // below.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "cached_tracking_events_table", "cached_win_loss_events_table")
  }

  public override fun clearAllTables() {
    // Deletes every row from both tables but keeps the tables. The false flag says the schema has
    // no foreign keys to handle.
    performClear(false, "cached_tracking_events_table", "cached_win_loss_events_table")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Maps each DAO to the converter classes its implementation reports it needs.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(CachedTrackingEventDao::class, CachedTrackingEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CachedWinLossEventDao::class, CachedWinLossEventDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto-migration specs or auto-migrations exist, so upgrades depend on the two manual
    // migrations and on destructive fallback.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter returns the same lazily built instance on every call.
   */
  public override fun cachedTrackingEventDao(): CachedTrackingEventDao = _cachedTrackingEventDao.value

  public override fun cachedWinLossEventDao(): CachedWinLossEventDao = _cachedWinLossEventDao.value
}
