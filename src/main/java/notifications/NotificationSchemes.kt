package notifications

/**
 * URI schemes a notification's deeplink may open through ACTION_VIEW; the app's links are https
 * (see Constants.DEEP_LINK_BASE_URL).
 */
object NotificationSchemes {
    @JvmField
    val schemes: Set<String> = setOf("https")
}
