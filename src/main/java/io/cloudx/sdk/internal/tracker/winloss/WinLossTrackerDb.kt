/*
 * Persists win/loss events through the database's cached-event DAO: saveEvent stores one row per
 * call, getPendingEvents returns rows the DAO reports unsent, and deleteEvent removes a row by its
 * id.
 */
package io.cloudx.sdk.internal.tracker.winloss

import io.cloudx.sdk.internal.bid.Bid
import io.cloudx.sdk.internal.db.CloudXDb
import io.cloudx.sdk.internal.db.winloss.CachedWinLossEvents

internal class WinLossTrackerDb(
    private val db: CloudXDb,
) {
    suspend fun saveEvent(auctionId: String, bid: Bid, payload: String) {
        // Each call inserts a new row stamped with the current wall-clock milliseconds; only the
        // bid's id is kept.
        db.cachedWinLossEventDao().insert(
            CachedWinLossEvents(
                id = 0,
                auctionId = auctionId,
                bidId = bid.id,
                payload = payload,
                createdAt = System.currentTimeMillis(),
            )
        )
    }

    suspend fun getPendingEvents(): List<CachedWinLossEvents> {
        return db.cachedWinLossEventDao().getAllUnsent()
    }

    suspend fun deleteEvent(eventId: Long) {
        db.cachedWinLossEventDao().deleteById(eventId)
    }
}
