/*
 * Room row for a cached win/loss event; with autoGenerate, inserting an id of 0 lets SQLite assign
 * the next key.
 */
package io.cloudx.sdk.internal.db.winloss

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cached_win_loss_events_table")
internal data class CachedWinLossEvents(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val auctionId: String,
    val bidId: String,
    val payload: String,
    val createdAt: Long
)
