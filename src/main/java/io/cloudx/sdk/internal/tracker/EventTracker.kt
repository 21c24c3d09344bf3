package io.cloudx.sdk.internal.tracker

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.ComponentLogger
import io.cloudx.sdk.internal.db.CloudXDb
import io.cloudx.sdk.internal.db.imptracking.CachedTrackingEvents
import io.cloudx.sdk.internal.tracker.bulk.EventAM
import io.cloudx.sdk.internal.tracker.bulk.EventTrackerBulkApi
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Encrypts and sends SDK events.
 *
 * Each event is:
 * 1. Persisted to local DB (crash protection)
 * 2. Sent via EventTrackerApi or EventTrackerBulkApi
 * 3. Removed from DB on success or on a client error; otherwise left in DB for next-session retry
 *
 * [retryPendingEvents] reads any undelivered events and sends them
 * in a single batch via the bulk API, then cleans them from DB.
 */
internal class EventTracker(
    private val accountId: String,
    private val trackingFieldResolver: TrackingFieldResolver,
    private val payloadBuilder: PayloadBuilder,
    private val eventTrackerApi: EventTrackerApi,
    private val eventTrackerBulkApi: EventTrackerBulkApi,
    private val scope: CoroutineScope = ThreadUtils.createIOScope("EventTracker"),
    private val db: CloudXDb = CloudXDb.instance,
) {
    private val logger: ComponentLogger = CXLogger.forComponent("EventTracker")

    /**
     * Retries all pending events from previous sessions via a single bulk request.
     */
    fun retryPendingEvents() {
        scope.launch {
            val pending = db.cachedTrackingEventDao().getAll()
            // With an empty table, no bulk request is made.
            if (pending.isEmpty()) return@launch

            logger.d("Sending ${pending.size} queued events from previous session")
            sendBulkEvents(pending)
        }
    }

    /**
     * Tracks a bid request event.
     */
    fun trackBidRequest(auctionId: String) {
        val payload = trackingFieldResolver.buildPayload(auctionId)
        val (encoded, campaignId) = encryptPayload(payload)
        trackEventAsync(encoded, campaignId, EventType.BID_REQUEST)
    }

    /**
     * Tracks an impression event.
     */
    fun trackImpression(auctionId: String, bidId: String) {
        val payload = trackingFieldResolver.buildPayload(auctionId, bidId)
        val (encoded, campaignId) = encryptPayload(payload)
        trackEventAsync(encoded, campaignId, EventType.IMPRESSION)
    }

    /**
     * Tracks a click event.
     * Click ID is derived from auction ID + click count: "{auctionId}-{clickCount}".
     */
    fun trackClick(auctionId: String, bidId: String, clickCount: Int) {
        // Replace the id field (auctionId) with clickId
        val originalPayload = trackingFieldResolver.buildPayload(auctionId, bidId)
        val clickId = "$auctionId-$clickCount"
        // String.replace swaps every occurrence of auctionId in the built payload, not only the id
        // field. For example, auction "a1" with clickCount 3 becomes "a1-3" everywhere it appears.
        val payload = originalPayload.replace(auctionId, clickId)
        val (encoded, campaignId) = encryptPayload(payload)
        trackEventAsync(encoded, campaignId, EventType.CLICK)
    }

    /**
     * Tracks an SDK error event.
     */
    fun trackError(errorMessage: String, errorDetails: String) {
        // Each error event gets a fresh random id, so repeated identical errors are still stored
        // as separate rows.
        val errorId = UUID.randomUUID().toString()
        val payload = payloadBuilder.buildErrorPayload(errorId, errorMessage, errorDetails)
        val (encoded, campaignId) = encryptPayload(payload)
        trackEventAsync(encoded, campaignId, EventType.SDK_ERROR)
    }

    /**
     * Tracks SDK initialization event.
     */
    fun trackSdkInit() {
        val payload = payloadBuilder.buildSdkInitPayload(UUID.randomUUID().toString())
        val (encoded, campaignId) = encryptPayload(payload)
        trackEventAsync(encoded, campaignId, EventType.SDK_INIT)
    }

    // --- Private ---

    private fun encryptPayload(payload: String): Pair<String, String> {
        // The secret and campaign id are derived from accountId on every event, so all events from
        // one tracker share the same campaignId.
        val xorSecret = XorEncryption.generateXorSecret(accountId)
        val campaignId = XorEncryption.generateCampaignIdBase64(accountId)
        val encoded = XorEncryption.encrypt(payload, xorSecret)
        return encoded to campaignId
    }

    /**
     * Tracks an event in the coroutine scope without blocking the caller thread.
     * All DB and network work runs on [scope].
     * Each event is persisted to DB, sent, and removed from DB on success.
     * On a non-client failure, the event stays in DB for next-session retry by [retryPendingEvents].
     */
    fun trackEventAsync(encryptedPayload: String, campaignId: String, eventType: EventType) {
        // This returns immediately, and the send result is not passed back to the caller.
        scope.launch {
            persistAndSendEvent(encryptedPayload, campaignId, eventType)
        }
    }

    /**
     * Persists to DB, sends via single-event endpoint, cleans up on success.
     */
    private suspend fun persistAndSendEvent(encoded: String, campaignId: String, eventType: EventType): CXResult<Unit> {
        // 1. Save to DB for crash protection
        val dbId = saveToDb(encoded, campaignId, eventType)

        // 2. Send via the single-event API
        val result = eventTrackerApi.send(eventType.pathSegment, encoded, campaignId, eventType.code)
        when (result) {
            is CXResult.Success -> {
                // The row is removed only after the server accepts the event. A crash between
                // insert and delete leaves it for the next-session retry.
                deleteCachedEvents(arrayOf(dbId))
            }
            is CXResult.Failure -> {
                // Only NETWORK_CLIENT_ERROR discards the row. Every other failure code leaves it
                // stored for retryPendingEvents.
                if (result.error.code == CloudXErrorCode.NETWORK_CLIENT_ERROR) {
                    // Permanent client error — don't retry, remove from queue
                    logger.w("$eventType delivery failed with client error, discarding")
                    deleteCachedEvents(arrayOf(dbId))
                } else {
                    // Transient error — leave in DB for next-session retry
                    logger.e("$eventType delivery failed, will retry next session")
                }
            }
        }
        return result
    }

    private suspend fun saveToDb(encoded: String, campaignId: String, eventType: EventType): String {
        // The row id is generated here rather than by the DAO, so the caller holds it and can
        // delete this exact row after the send.
        val id = UUID.randomUUID().toString()
        db.cachedTrackingEventDao().insert(
            CachedTrackingEvents(
                id,
                encoded,
                campaignId,
                eventType.code,
                eventType.pathSegment,
            )
        )
        return id
    }

    private suspend fun deleteCachedEvents(ids: Array<String>) {
        // Rows are deleted one by one.
        ids.forEach { id ->
            db.cachedTrackingEventDao().delete(id)
        }
    }

    private suspend fun sendBulkEvents(cachedTrackingEvents: List<CachedTrackingEvents>) {
        val params = cachedTrackingEvents.map {
            EventAM(
                it.encoded,
                it.campaignId,
                it.eventName,
                it.type,
            )
        }
        // The ids are captured from the rows read before sending. Deletion then covers exactly
        // this batch, even if new events are inserted while the request is in flight.
        val ids = cachedTrackingEvents.map { it.id }.toTypedArray()
        val result = eventTrackerBulkApi.send(params)
        when (result) {
            is CXResult.Success -> {
                deleteCachedEvents(ids.copyOf())
            }
            is CXResult.Failure -> {
                // The batch succeeds or fails as a whole. Any failure other than a client error
                // keeps every row, so the next retryPendingEvents call resends the full set.
                if (result.error.code == CloudXErrorCode.NETWORK_CLIENT_ERROR) {
                    // Permanent client error — discard queued events
                    deleteCachedEvents(ids.copyOf())
                }
            }
        }
    }
}
