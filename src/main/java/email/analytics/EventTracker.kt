package email.analytics

import android.os.Bundle

/** Where the email collection screens send their analytics events; the app passes TrackingReporter. */
interface EventTracker {
    fun trackEvent(event: String, params: Bundle?)
}
