package tracking

import analytics.AnalyticsProvider

/** Holds the provider the review prompt sends its events to. */
class AnalyticsWrapper(val provider: AnalyticsProvider) {
    val eventTracker: AnalyticsProvider
        get() = provider
}
