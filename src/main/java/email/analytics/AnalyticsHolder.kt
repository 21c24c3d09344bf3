/*
 * Wraps one EventTracker in a read-only property, with no other behavior.
 */
package email.analytics


class AnalyticsHolder(
    val analyticsProvider: EventTracker
)
