/*
 * Looks up the adapter factories for the bidders' networks on the IO context, then initializes
 * each network's adapter one at a time in map order. Each initialization is timed, and its
 * duration plus any failure goes to the metrics tracker. A failed lookup returns early, so no
 * adapter is initialized. A failing adapter does not stop the others, but cancellation does.
 */
package io.cloudx.sdk.internal.initialization

import android.content.Context
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.config.Config
import io.cloudx.sdk.internal.tracker.EventTracker
import io.cloudx.sdk.internal.tracker.metrics.MetricsData
import io.cloudx.sdk.internal.tracker.metrics.MetricsTracker
import io.cloudx.sdk.internal.tracker.metrics.MetricsType
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toSuccess
import io.cloudx.sdk.internal.util.withIOContext
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource

/**
 * Resolves adapter factories for the configured bidders and initializes the ad network adapters.
 */
internal class AdapterInitializerService(private val adapterResolver: AdapterFactoryResolver = AdapterFactoryResolver()) {
    private val logger = CXLogger.forComponent("AdapterInitializerService")
    /**
     * Bidders with no matching initializer are logged and skipped, and no metric is recorded for
     * them.
     */
    private suspend fun initializeAdapters(
        bidders: Map<AdNetwork, Config.Bidder>,
        context: Context,
        factories: AdapterFactories,
        eventTracker: EventTracker,
        metricsTracker: MetricsTracker,
        testMode: Boolean
    ) {
        val initializers = factories.initializers

        for ((adNetwork, bidder) in bidders) {
            val initializer = initializers[adNetwork]
            if (initializer == null) {
                logger.w("No initializer found for $adNetwork")
                continue
            }

            val initStartTime = TimeSource.Monotonic.markNow()

            try {
                // The as? cast yields null for any return that is not a CXResult, so nothing is
                // logged and the metric carries only network and duration.
                val result = initializer.initialize(context, bidder.initData, testMode) as? CXResult<*>
                val initDurationMs = initStartTime.elapsedNow().inWholeMilliseconds

                result?.failureOrNull()?.let {
                    logger.e("Failed to initialize adapter for $adNetwork: ${it.formattedMessage}")
                }
                trackAdapterInit(metricsTracker, adNetwork, initDurationMs, result?.failureOrNull())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Timed here too, so the metric shows how long the adapter ran before throwing.
                // The exception goes in as the cause, with no CloudXError.
                val initDurationMs = initStartTime.elapsedNow().inWholeMilliseconds
                logger.e("Failed to initialize adapter for $adNetwork", e)
                eventTracker.trackError(
                    "Adapter initialization failed: $adNetwork",
                    e.message ?: ""
                )
                trackAdapterInit(metricsTracker, adNetwork, initDurationMs, null, e)
            }
        }
    }

    /**
     * Error and cause are attached only when non-null, so a successful init records just network
     * and duration.
     */
    private fun trackAdapterInit(
        metricsTracker: MetricsTracker,
        adNetwork: AdNetwork,
        initDurationMs: Long,
        error: CloudXError?,
        exception: Throwable? = null
    ) {
        metricsTracker.trackNetworkCall(
            type = MetricsType.Network.AdapterInit,
            data = MetricsData()
                .durationMs(initDurationMs)
                .adNetwork(adNetwork)
                .apply {
                    error?.let { error(it) }
                    exception?.let { cause(it) }
                }
        )
    }

    suspend fun resolveAndInitialize(
        bidders: Map<AdNetwork, Config.Bidder>,
        context: Context,
        eventTracker: EventTracker,
        metricsTracker: MetricsTracker,
        testMode: Boolean
    ): CXResult<AdapterFactories> {
        // A Failure is returned unchanged, which skips initialization entirely.
        val r = withIOContext { adapterResolver.resolveAdapterFactories(bidders.keys) }
        if (r is CXResult.Failure) return r

        val factories = r.requireSuccess()
        initializeAdapters(bidders, context, factories, eventTracker, metricsTracker, testMode)
        // Succeeds even when some adapters failed to initialize, since those failures are only
        // logged and tracked.
        return factories.toSuccess()
    }
}
