/*
 * Declares the Room database that holds cached tracking events and cached win/loss events at
 * schema version 14. It also exposes one lazily built instance, stored in a file named "cloudx"
 * and opened with the application context.
 */
package io.cloudx.sdk.internal.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import io.cloudx.sdk.internal.ApplicationContext
import io.cloudx.sdk.internal.db.imptracking.CachedTrackingEventDao
import io.cloudx.sdk.internal.db.imptracking.CachedTrackingEvents
import io.cloudx.sdk.internal.db.winloss.CachedWinLossEventDao
import io.cloudx.sdk.internal.db.winloss.CachedWinLossEvents

@Database(
    entities = [
        CachedTrackingEvents::class,
        CachedWinLossEvents::class,
    ], version = 14, exportSchema = false
)
internal abstract class CloudXDb : RoomDatabase() {
    abstract fun cachedTrackingEventDao(): CachedTrackingEventDao
    abstract fun cachedWinLossEventDao(): CachedWinLossEventDao

    companion object {
        val instance by lazy { createInstance() }

        /**
         * Upgrades from 12 run MIGRATION_12_13 and then MIGRATION_13_14, and upgrades from 13 run
         * only the second. Any other starting version has no migration path, so Room drops and
         * recreates the tables, and all cached events are lost.
         */
        private fun createInstance(): CloudXDb =
            Room.databaseBuilder(ApplicationContext(), CloudXDb::class.java, "cloudx")
                .addMigrations(MIGRATION_12_13, MIGRATION_13_14)
                .fallbackToDestructiveMigration()
                .build()
    }
}
