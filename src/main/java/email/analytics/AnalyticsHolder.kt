package email.analytics

import com.telvorix.emailcollection.EmailCollectionHelperInitialize1

/**
 * Wraps the provider only; ListenerDispatcher holds it in a nullable field.
 */
class AnalyticsHolder(
    val analyticsProvider: EmailCollectionHelperInitialize1
)
