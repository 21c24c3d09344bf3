/*
 * Keeps in-memory counts of ad impressions per ad type and of clicks per auction id, timed from
 * when the tracker is created. getMetrics turns these counts and the elapsed session time into
 * floats.
 */
package io.cloudx.sdk.internal.tracker

import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.util.utcNowEpochMillis
import java.util.concurrent.TimeUnit

internal class SessionMetricsTracker {

    /**
     * withDefault makes getValue return 0 for absent keys, so counters need no initialisation.
     */
    private val impressionCounts = mutableMapOf<AdType, Int>().withDefault { 0 }
    private var firstImpressionRecorded = false
    private val sessionStartTimeMillis: Long = utcNowEpochMillis()
    private val clickCountsByAuctionId = mutableMapOf<String, Int>().withDefault { 0 }

    /**
     * Example: the first call for an id returns 1, the next returns 2.
     */
    fun incrementAndGetClickCount(auctionId: String): Int =
        (clickCountsByAuctionId.getValue(auctionId) + 1).also { clickCountsByAuctionId[auctionId] = it }

    /**
     * Returns milliseconds since construction on the first call only, and null on every later
     * call.
     */
    fun maybeRecordFirstImpression(): Long? {
        if (firstImpressionRecorded) return null
        firstImpressionRecorded = true
        return utcNowEpochMillis() - sessionStartTimeMillis
    }

    fun recordImpression(adType: AdType) {
        impressionCounts[adType] = impressionCounts.getValue(adType) + 1
    }

    /**
     * Duration truncates to whole seconds, so 2900 ms gives 2.0.
     */
    fun getMetrics() = SessionMetrics(
        totalImpressionCount = impressionCounts.values.sum().toFloat(),
        mrecImpressionCount = impressionCounts.getValue(AdType.Banner.MREC).toFloat(),
        bannerImpressionCount = impressionCounts.getValue(AdType.Banner.Standard).toFloat(),
        interstitialImpressionCount = impressionCounts.getValue(AdType.Interstitial).toFloat(),
        rewardedImpressionCount = impressionCounts.getValue(AdType.Rewarded).toFloat(),
        durationSeconds = TimeUnit.MILLISECONDS.toSeconds(utcNowEpochMillis() - sessionStartTimeMillis).toFloat(),
    )
}
