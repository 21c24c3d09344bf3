package sdk

/**
 * The app Trumpet runs in: its package and whether its user subscribes.
 */
data class AppRegistration(
    val packageName: String,
    val isSubscriber: Boolean
)
