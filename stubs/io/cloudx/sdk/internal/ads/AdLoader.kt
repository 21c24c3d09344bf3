// Stand-in for the CloudX SDK's AdLoader (its core is not in this repo): runs one auction and loads its ranked bids
// in order until one loads; with no bid, or no bid that loads, the result is no fill.
package io.cloudx.sdk.internal.ads

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.tracker.EventTracker
import io.cloudx.sdk.internal.tracker.metrics.MetricsTracker
import io.cloudx.sdk.internal.tracker.winloss.WinLossTracker
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.toFailure
import kotlinx.coroutines.withTimeoutOrNull

internal class AdLoader<out T : CXAdapterDelegate>(
    private val adUnitId: String,
    private val auctionCoordinator: AuctionCoordinator<@UnsafeVariance T>,
    private val timeoutMillis: Int,
    private val winLossTracker: WinLossTracker,
    private val eventTracker: EventTracker,
    private val metricsTracker: MetricsTracker,
    private val adType: AdType,
) {
    suspend fun load(): CXResult<T> {
        val auction = when (val r = auctionCoordinator.runAuction()) {
            is CXResult.Success -> r.value
            is CXResult.Failure -> return r
        }
        for (rankedBid in auction.rankedBids) {
            val adapter = rankedBid.createAdapter()
            if (withTimeoutOrNull(timeoutMillis.toLong()) { adapter.load() } == true) return CXResult.Success(adapter)
            adapter.destroy()
        }
        return CloudXErrorCode.NO_FILL.toFailure()
    }
}
