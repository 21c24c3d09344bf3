/*
 * Supplies an analytics object on each call: kind 0 returns the dispatcher's analytics, and any
 * other kind returns a new DefaultAnalytics; the companion instances use 0 and 1.
 */
package app.email.collection

import analytics.events.ListenerDispatcher
import app.notifications.DefaultAnalytics

public class AnalyticsProvider2 public constructor(private val kind: Int) : () -> Any {

    public companion object {
        @JvmField
        public val analyticsWrapperProvider: AnalyticsProvider2 = AnalyticsProvider2(0)
        @JvmField
        public val defaultAnalyticsProvider: AnalyticsProvider2 = AnalyticsProvider2(1)
    }

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val controller = ListenerDispatcher
                    .dispatcher()
                // The !! throws NullPointerException if the dispatcher holds no analytics.
                return controller.analytics!!
            }
        }
        return DefaultAnalytics()
    }
}
