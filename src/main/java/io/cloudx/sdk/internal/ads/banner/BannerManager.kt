/*
 * Runs a self-refreshing banner ad for one ad unit. A coroutine loop on a main-thread scope loads
 * a banner through the AdLoader, swaps it in for the previous banner, then waits on
 * BannerSuspendableTimer for the refresh interval before loading again. Each banner that is shown
 * gets its own observer job. That job forwards impressions to the revenue listener and clicks to
 * the view listener, and on the banner's first error it tears the banner down and restarts the
 * loop. Both refreshJob and eventObserverJob are cancelled before being replaced, and init starts
 * the first loop straight away.
 */
package io.cloudx.sdk.internal.ads.banner

import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXAdViewListener
import io.cloudx.sdk.CloudXDestroyable
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.toDto
import io.cloudx.sdk.internal.tracker.metrics.MetricsData
import io.cloudx.sdk.internal.tracker.metrics.MetricsTracker
import io.cloudx.sdk.internal.tracker.metrics.MetricsType
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

internal class BannerManager(
    internal val adUnitId: String,
    private val adLoader: AdLoader<BannerAdapterDelegate>,
    bannerVisibility: StateFlow<Boolean>,
    private val refreshSeconds: Int,
    private val metricsTracker: MetricsTracker,
) : CloudXDestroyable {

    var listener: CloudXAdViewListener? = null
    var revenueListener: CloudXAdRevenueListener? = null

    internal val logger = CXLogger.forAdUnit("BannerManager", adUnitId)

    private val scope = ThreadUtils.createMainScope("BannerManager")
    /**
     * For example, a refreshSeconds of 30 gives 30000 ms between the end of one load and the start
     * of the next.
     */
    private val refreshDelayMillis = TimeUnit.SECONDS.toMillis(refreshSeconds.toLong())
    /**
     * bannerVisibility only feeds this timer, and the refresh loop waits on the timer between
     * loads.
     */
    private val bannerRefreshTimer = BannerSuspendableTimer(bannerVisibility)
    private var currentBanner: BannerAdapterDelegate? = null

    private var refreshJob: Job? = null
    private var eventObserverJob: Job? = null

    init {
        startRefreshLoop()
    }

    /**
     * The observer job is cancelled first so the dying banner's events cannot reach listeners or
     * restart the loop while it is being destroyed.
     */
    internal fun destroyCurrentBanner() {
        // Cancel event observers before destroying the banner
        eventObserverJob?.cancel()
        eventObserverJob = null
        
        currentBanner?.let {
            logger.d("Destroying current banner")
            it.destroy()
        }
        currentBanner = null
    }

    private suspend fun loadBanner() {
        logger.d("Loading banner")
        adLoader.load().run {
            when (this) {
                is CXResult.Success -> {
                    value.let { banner ->
                        // Re-enable the visibility check after a successful load
                        bannerRefreshTimer.setBypassVisibilityCheck(false)
                        // The old banner is destroyed only once a replacement has loaded, so
                        // refresh does not leave a gap with no banner.
                        destroyCurrentBanner()
                        listener?.onAdLoaded(banner.toDto())
                        observeBannerEvents(banner)
                    }
                }

                is CXResult.Failure -> {
                    // Bypass the visibility check after a failed load
                    bannerRefreshTimer.setBypassVisibilityCheck(true)
                    // On failure the current banner is kept, and the loop goes on to wait and
                    // retry.
                    listener?.onAdLoadFailed(adUnitId, error)
                }
            }
        }
    }

    private fun observeBannerEvents(banner: BannerAdapterDelegate) {
        logger.d("Observing new banner")
        // Recording the banner here is what lets destroyCurrentBanner find and destroy it later.
        currentBanner = banner
        
        // Cancel any existing observer job and create a new one
        eventObserverJob?.cancel()
        eventObserverJob = scope.launch {
            // Forward impression and click events
            launch {
                banner.event
                    .filter { it == BannerAdapterDelegateEvent.Impression }
                    .collect {
                        logger.i("Banner impression")
                        revenueListener?.onAdRevenuePaid(banner.toDto())
                    }
            }
            launch {
                banner.event
                    .filter { it == BannerAdapterDelegateEvent.Click }
                    .collect {
                        logger.i("Banner clicked by user")
                        listener?.onAdClicked(banner.toDto())
                    }
            }

            // Detect first error and restart the refresh cycle
            launch {
                // first suspends until a non-null error appears, so each banner triggers at most
                // one restart. destroyCurrentBanner below cancels this coroutine's own parent job,
                // but the calls after it do not suspend, so startRefreshLoop still runs.
                val error = banner.lastErrorEvent.first { it != null }
                logger.w("Banner error detected: $error - restarting refresh cycle")

                // Notify listener about the error
                error?.let { listener?.onAdLoadFailed(adUnitId, it) }
                
                // Properly destroy the failed banner and clean up resources
                destroyCurrentBanner()
                
                // Cancel current loop and start fresh cycle
                startRefreshLoop()
            }
        }
    }

    internal fun startRefreshLoop() {
        refreshJob?.cancel()
        refreshJob = scope.launch {
            ensureActive()
            // loadStart is reset just before each load and read just after it, so durationMs
            // covers only the load. For example, a load taking 1.2 s is reported as 1200 ms.
            var loadStart = System.nanoTime()
            loadBanner()

            while (true) {
                val loadStop = System.nanoTime()
                val durationMs = (loadStop - loadStart) / 1_000_000

                metricsTracker.trackMethodCall(
                    type = MetricsType.Method.BannerRefresh,
                    data = MetricsData().durationMs(durationMs),
                )

                logger.d("Banner refresh scheduled in ${refreshSeconds}s")
                bannerRefreshTimer.awaitTimeout(refreshDelayMillis)
                // This check stops a loop that was cancelled during the wait from starting another
                // load.
                ensureActive()
                loadStart = System.nanoTime()
                loadBanner()
            }
        }
    }

    override fun destroy() {
        // The scope is cancelled before teardown so no loop or observer can act on a
        // half-destroyed manager.
        scope.cancel()
        listener = null
        revenueListener = null

        destroyCurrentBanner()
        bannerRefreshTimer.destroy()
    }

    fun load() {
        // Manual loads are allowed only while auto-refresh is paused. startRefreshLoop then loads
        // at once and keeps its loop going.
        if (bannerRefreshTimer.isAutoRefreshEnabled()) {
            logger.w("Unable to load a new ad. Auto-refresh is enabled.")
            return
        }
        startRefreshLoop()
    }

    fun startAutoRefresh() {
        logger.i("Starting auto-refresh")
        bannerRefreshTimer.resume()
    }

    fun stopAutoRefresh() {
        logger.i("Stopping auto-refresh")
        bannerRefreshTimer.pause()
    }
}
