/*
 * Room row for a cached tracking event, keyed by a caller-supplied string id; every column is
 * non-null text.
 */
package io.cloudx.sdk.internal.db.imptracking

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cached_tracking_events_table")
internal data class CachedTrackingEvents(
    @PrimaryKey val id: String,
    val encoded: String,
    val campaignId: String,
    val eventName: String,
    val type: String,
)
