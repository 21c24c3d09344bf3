package io.cloudx.sdk.internal.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room schema migrations for CloudXDb.
 */

/**
 * Migration from version 12 to 13.
 *
 * Change: Rebuild `cached_tracking_events_table` with `id` as primary key.
 */
internal val MIGRATION_12_13 = object : Migration(12, 13) {
    // SQLite cannot change a primary key in place, so the table is rebuilt and renamed only after
    // the old one is dropped. If old rows share an id or hold nulls, the copy fails and the
    // migration aborts.
    override fun migrate(database: SupportSQLiteDatabase) {

        // 1. Create new table
        database.execSQL("""
            CREATE TABLE cached_tracking_events_table_new (
                id TEXT PRIMARY KEY NOT NULL,
                encoded TEXT NOT NULL,
                campaignId TEXT NOT NULL,
                eventName TEXT NOT NULL,
                type TEXT NOT NULL
            )
        """.trimIndent())

        // 2. Copy existing data
        database.execSQL("""
            INSERT INTO cached_tracking_events_table_new (id, encoded, campaignId, eventName, type)
            SELECT id, encoded, campaignId, eventName, type FROM cached_tracking_events_table
        """.trimIndent())

        // 3. Drop old table
        database.execSQL("DROP TABLE cached_tracking_events_table")

        // 4. Rename new table
        database.execSQL("ALTER TABLE cached_tracking_events_table_new RENAME TO cached_tracking_events_table")
    }
}

/**
 * Migration from version 13 to 14: drops `metrics_event_table`.
 */
val MIGRATION_13_14 = object : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF EXISTS lets this succeed on databases where the table was never created.
        database.execSQL("DROP TABLE IF EXISTS metrics_event_table")
    }
}
