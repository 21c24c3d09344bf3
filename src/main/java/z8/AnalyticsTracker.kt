package z8

import android.os.Bundle

/**
 * Where Trumpet sends its analytics events; the app forwards them to its own reporting.
 */
interface AnalyticsTracker {
    /** Runs [analyticsConsentHandler] once the user's analytics consent is settled. */
    fun ensureAnalyticsConsent(analyticsConsentHandler: () -> Unit)

    fun trackTrumpetEvent(name: String, params: Bundle)
}
