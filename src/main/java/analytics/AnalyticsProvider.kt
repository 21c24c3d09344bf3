package analytics

import android.os.Bundle

/**
 * Where the review flow sends its analytics events; the app passes TrackingReporter.
 */
interface AnalyticsProvider {
    fun trackEvent(event: String, params: Bundle?)
}
