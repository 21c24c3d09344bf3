package io.torverel.marketing.promo.analytics

import android.os.Bundle

/**
 * Where the marketing promo screens send their analytics events; the app passes TrackingReporter.
 */
interface AnalyticsProvider {
    fun trackEvent(event: String, params: Bundle?)
}
