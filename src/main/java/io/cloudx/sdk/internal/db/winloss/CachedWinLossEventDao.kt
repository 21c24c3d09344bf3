/*
 * Declares Room suspend operations for cached win/loss events; insert uses ABORT, so a duplicate
 * id fails instead of replacing, and getAllUnsent returns every row unfiltered.
 */
package io.cloudx.sdk.internal.db.winloss

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface CachedWinLossEventDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(event: CachedWinLossEvents)

    @Query("SELECT * FROM cached_win_loss_events_table")
    suspend fun getAllUnsent(): List<CachedWinLossEvents>

    @Query("DELETE FROM cached_win_loss_events_table WHERE id = :id")
    suspend fun deleteById(id: Long)
}
