/*
 * Collects SDK metric records in a bounded in-memory queue and sends them in batches on a timer.
 * Each tracking call checks its config flags and then sampling. It then appends to the queue under
 * the instance lock, dropping the oldest entry when the queue is full. A coroutine started at
 * construction sleeps for the configured interval and then flushes. A flush drains the queue under
 * the same lock, XOR-encodes each metric into an event and sends all of them in one bulk call.
 * Failed sends are only logged, and the drained metrics are not requeued.
 */
package io.cloudx.sdk.internal.tracker.metrics

import androidx.annotation.VisibleForTesting
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.ComponentLogger
import io.cloudx.sdk.internal.config.Config
import io.cloudx.sdk.internal.tracker.EventType
import io.cloudx.sdk.internal.tracker.PayloadBuilder
import io.cloudx.sdk.internal.tracker.XorEncryption
import io.cloudx.sdk.internal.tracker.bulk.EventAM
import io.cloudx.sdk.internal.tracker.bulk.EventTrackerBulkApi
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.collections.ArrayDeque
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds

internal class MetricsTracker(
    private val accountId: String,
    private val metricConfig: Config.MetricsConfig,
    private val payloadBuilder: PayloadBuilder,
    private val eventTrackerBulkApi: EventTrackerBulkApi,
    scope: CoroutineScope = ThreadUtils.createIOScope("MetricsTracker"),
    private val random: Random = Random
) {
    /**
     * eventId defaults to a fresh random UUID, so every queued metric carries its own id into its
     * payload.
     */
    data class Metric(
        val name: String,
        val data: MetricsData?,
        val eventId: String = UUID.randomUUID().toString()
    )

    private val logger = CXLogger.forComponent("MetricsTracker")
    private val queue = ArrayDeque<Metric>()
    private var sendJob: Job? = null

    init {
        val sendIntervalSeconds = metricConfig.sendIntervalSeconds
        logger.d(
            "Starting metrics tracker with cycle duration: $sendIntervalSeconds seconds, " +
                    "maxQueueSize: ${metricConfig.maxQueueSize}, " +
                    "sampleRate: ${metricConfig.sampleRate}"
        )
        // The loop waits before each flush, so the first send happens one full interval after
        // construction. Cancelling through stop ends the loop at its next suspension point.
        sendJob = scope.launch {
            while (isActive) {
                delay(sendIntervalSeconds.seconds)
                flush()
            }
        }
    }

    private fun enqueueMetric(name: String, data: MetricsData?) {
        // Clamping keeps the rate within 0..1. A rate of 0.25 keeps a metric only when
        // nextDouble() is at most 0.25, roughly one call in four. A rate of 1.0 or more skips the
        // random draw and keeps everything.
        val sampleRate = metricConfig.sampleRate.coerceIn(0.0, 1.0)

        // Sampling: drop metric if random value exceeds sample rate
        if (sampleRate < 1.0 && random.nextDouble() > sampleRate) {
            logger.d("Metric $name dropped due to sample rate ($sampleRate)")
            return
        }

        synchronized(this) {
            // Coercing to at least 1 means a zero or negative configured size still holds one
            // metric. With a size of 3 and three metrics queued, a fourth call removes the first
            // one and appends, so the size stays 3.
            val maxQueueSize = metricConfig.maxQueueSize.coerceAtLeast(1)

            // Drop oldest if queue is full
            if (queue.size >= maxQueueSize) {
                val dropped = queue.removeFirst()
                logger.d("Queue full, dropped oldest metric: ${dropped.name}")
            }

            queue.addLast(Metric(name, data))
            logger.d("Metric queued: $name (queue size: ${queue.size})")
        }
    }

    @VisibleForTesting
    internal suspend fun flush() {
        // Copy to local list and clear queue atomically
        val metricsCopy = synchronized(this) {
            val copy = queue.toList()
            queue.clear()
            copy
        }

        if (metricsCopy.isEmpty()) {
            logger.d("No metrics to send")
            return
        }

        logger.d("Flushing ${metricsCopy.size} metrics")
        val events = metricsCopy.map { m -> buildEvent(m) }

        // The batch has already been removed from the queue, so a failure here discards these
        // metrics.
        val sendResult = eventTrackerBulkApi.send(events)
        when (sendResult) {
            is CXResult.Failure -> logger.e("Failed to send metrics: ${sendResult.error.formattedMessage}")
            else -> logger.d("Successfully sent ${events.size} metrics")
        }
    }

    /**
     * Reads the size under the lock so it matches what enqueueMetric and flush see.
     */
    @VisibleForTesting
    internal fun queueSize(): Int = synchronized(this) { queue.size }


    fun stop() {
        sendJob?.cancel()
        sendJob = null
    }

    fun trackMethodCall(
        type: MetricsType.Method,
        data: MetricsData? = null
    ) {
        // Comparing with true treats a null flag as disabled, so tracking is off unless the flag
        // is explicitly enabled.
        if (metricConfig.sdkApiCallsEnabled != true) {
            logger.d("SDK API call metrics tracking is disabled for ${type.typeCode}")
            return
        }

        logger.d("Tracking SDK API call: ${type.typeCode}")
        enqueueMetric(type.typeCode, data)
    }

    fun trackNetworkCall(
        type: MetricsType.Network,
        data: MetricsData? = null
    ) {
        val networkEnabled = metricConfig.networkCallsEnabled == true
        // Both the global network flag and the flag for this type must be true. The when is used
        // as an expression, so it has to cover every Network type.
        val typeEnabled = when (type) {
            MetricsType.Network.SdkInit -> metricConfig.networkCallsInitSdkReqEnabled == true
            MetricsType.Network.GeoApi -> metricConfig.networkCallsGeoReqEnabled == true
            MetricsType.Network.BidRequest -> metricConfig.networkCallsBidReqEnabled == true
            MetricsType.Network.AdapterInit -> metricConfig.networkCallsAdapterInitEnabled == true
            MetricsType.Network.AdapterLoad -> metricConfig.networkCallsAdapterLoadEnabled == true
            MetricsType.Network.TimeToFirstAd -> metricConfig.networkCallsTimeToFirstAdEnabled == true
        }

        if (!networkEnabled || !typeEnabled) {
            logger.d("Network call metrics tracking is disabled for ${type.typeCode}")
            return
        }

        logger.d("Tracking network request: ${type.typeCode}")
        enqueueMetric(type.typeCode, data)
    }

    private fun buildEvent(metric: Metric): EventAM {
        // Null data becomes an empty JSON object. The XOR secret and campaign id are derived from
        // accountId again for each event.
        val jsonData = metric.data?.toJson() ?: "{}"
        val payload = payloadBuilder.buildMetricPayload(metric.eventId, metric.name, jsonData)
        val secret = XorEncryption.generateXorSecret(accountId)
        val campaignIdMeta = XorEncryption.generateCampaignIdBase64(accountId)
        val encoded = XorEncryption.encrypt(payload, secret)
        val type = EventType.SDK_METRICS
        return EventAM(
            eventData = encoded,
            campaignIdBase64 = campaignIdMeta,
            topLevelType = type.pathSegment,
            eventType = type.pathSegment
        )
    }
}
