package app.notifications

import android.os.Bundle
import email.analytics.EventTracker

/** The tracker AnalyticsProvider2 (kind 1) builds when the app gives none: it sends no events. */
class DefaultAnalytics : EventTracker {
    override fun trackEvent(event: String, params: Bundle?) {}
}
