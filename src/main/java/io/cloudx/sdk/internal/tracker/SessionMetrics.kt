/*
 * Groups a total impression count, per-format impression counts and a duration in seconds, all as
 * floats.
 */
package io.cloudx.sdk.internal.tracker

data class SessionMetrics(
    val totalImpressionCount: Float,
    val bannerImpressionCount: Float,
    val mrecImpressionCount: Float,
    val interstitialImpressionCount: Float,
    val rewardedImpressionCount: Float,
    val durationSeconds: Float
)
