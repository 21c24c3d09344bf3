/*
 * Reports the events of one shown ad, fixed to one auction ID, bid and ad type, to four injected
 * trackers. Each public method fans a single user event out to them: clicks go to session metrics
 * and the event tracker, impressions update session metrics before the event and win/loss
 * trackers, and rewards go to win/loss only. The class keeps no mutable state of its own; any
 * counting happens inside the shared trackers.
 */
package io.cloudx.sdk.internal.ads

import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.bid.Bid
import io.cloudx.sdk.internal.tracker.EventTracker
import io.cloudx.sdk.internal.tracker.SessionMetricsTracker
import io.cloudx.sdk.internal.tracker.metrics.MetricsData
import io.cloudx.sdk.internal.tracker.metrics.MetricsTracker
import io.cloudx.sdk.internal.tracker.metrics.MetricsType
import io.cloudx.sdk.internal.tracker.winloss.BidLifecycleEvent
import io.cloudx.sdk.internal.tracker.winloss.LossReason
import io.cloudx.sdk.internal.tracker.winloss.WinLossTracker

internal class AdLifecycleTracker(
    private val sessionMetricsTracker: SessionMetricsTracker,
    private val metricsTracker: MetricsTracker,
    private val eventTracker: EventTracker,
    private val winLossTracker: WinLossTracker,
    private val auctionId: String,
    private val bid: Bid,
    private val adType: AdType
) {

    fun trackClick() {
        // The count is incremented before being read, so the click event carries a total that
        // includes this click.
        val sessionClickCount = sessionMetricsTracker.incrementAndGetClickCount(auctionId)
        eventTracker.trackClick(auctionId, bid.id, sessionClickCount)
    }

    fun trackImpression() {
        sessionMetricsTracker.recordImpression(adType)
        // A null result skips the time-to-first-ad metric; only a returned duration is sent.
        sessionMetricsTracker.maybeRecordFirstImpression()?.let { timeToFirstAdMs ->
            metricsTracker.trackNetworkCall(
                type = MetricsType.Network.TimeToFirstAd,
                data = MetricsData().durationMs(timeToFirstAdMs)
            )
        }
        eventTracker.trackImpression(auctionId, bid.id)
        // Success lifecycle events use BID_WON as their reason.
        winLossTracker.sendEvent(auctionId, bid, BidLifecycleEvent.RENDER_SUCCESS, LossReason.BID_WON)
    }

    fun trackReward() {
        winLossTracker.sendEvent(auctionId, bid, BidLifecycleEvent.REWARD_EARNED, LossReason.BID_WON)
    }
}
