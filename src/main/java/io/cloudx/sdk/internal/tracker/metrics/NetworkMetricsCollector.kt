/*
 * Buffers network metric events until a MetricsTracker is attached, then forwards them to it. Each
 * public method launches a coroutine on the given scope, and all reads and writes of the tracker
 * and the queue happen inside those coroutines. Requests made before attaching are queued up to a
 * limit. Attaching replays the queue in order, and detaching drops the tracker and empties the
 * queue.
 */
package io.cloudx.sdk.internal.tracker.metrics

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.util.ThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NetworkMetricsCollector(
    private val scope: CoroutineScope = ThreadUtils.createMainScope("NetworkMetricsCollector"),
    private val maxPendingMetrics: Int = MAX_PENDING_METRICS
) {
    private var tracker: MetricsTracker? = null
    // Metrics recorded while no tracker is attached, replayed on attach
    private val pendingMetrics = mutableListOf<Pair<MetricsType.Network, MetricsData?>>()
    private val logger = CXLogger.forComponent("NetworkMetricsCollector")
    
    fun attachTracker(metricsTracker: MetricsTracker) {
        // Replays and clears the queue before storing the tracker. Once this coroutine has run,
        // new requests go straight to the tracker.
        scope.launch {
            pendingMetrics.forEach { (type, data) ->
                metricsTracker.trackNetworkCall(type, data)
            }
            pendingMetrics.clear()
            tracker = metricsTracker
        }
    }
    
    fun detachTracker() {
        scope.launch {
            tracker = null
            pendingMetrics.clear()
        }
    }
    
    fun recordRequest(type: MetricsType.Network, data: MetricsData?) {
        scope.launch {
            // A local copy lets the null check and the call use the same value.
            val tracker = tracker
            if (tracker != null) {
                tracker.trackNetworkCall(type, data)
            } else if (pendingMetrics.size < maxPendingMetrics) {
                pendingMetrics.add(type to data)
            } else {
                logger.w("Metrics queue full, dropping metric: $type")
            }
        }
    }
    
    companion object {
        private const val MAX_PENDING_METRICS = 100

        /**
         * Created on first access, using the default scope and limit.
         */
        val instance: NetworkMetricsCollector by lazy { NetworkMetricsCollector() }
    }
}
