/*
 * Holds four nullable notification fields. The data class supplies equality, hashing and copy, and
 * toString is overridden to print a fixed prefix.
 */
package app.notifications

/**
 * Data model for notification-related parameters.
 */
data class NotificationData(
    val title: String?,
    val body: String?,
    val clickAction: String?,
    val deeplink: String?
) {
    override fun toString(): String {
        return "MM_IvoryNotificationData(title=$title, body=$body, clickAction=$clickAction," +
                " deeplink=$deeplink)"
    }
}
