package app.notifications

/**
 * Data class used to store additional support metadata.
 * Used to provide context information to make it easier for the developers to help with the user provided issue.
 */
class    SupportMetadata {

    /**
     * Stores the app's name.
     */
    val appName: String

    /**
     * Stores the optional account ID included in the support metadata.
     */
    val accountId: String?

    /**
     * Stores the in app purchase list.
     * Used to provide the user's bought items in the app.
     */
    val inAppPurchases: List<Any?>?

    /**
     * Stores the active subscriptions list.
     * Used to provide the user's bought subscriptions in the app.
     */
    val activeSubscriptions: List<Any?>?

    /**
     * Default constructor that is used to create the SupportMetadata data class.
     */
    constructor(
        appName: String,
        accountId: String?,
        inAppPurchases: List<Any?>?,
        activeSubscriptions: List<Any?>?
    ) {
        this.appName = appName
        this.accountId = accountId
        this.inAppPurchases = inAppPurchases
        this.activeSubscriptions = activeSubscriptions
    }

    /**
     * Two instances are equal only when all four fields match. The lists are compared with
     * List.equals, so element order matters and a null list differs from an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupportMetadata) return false

        if (appName != other.appName)
            return false
        if (inAppPurchases != other.inAppPurchases) return false
        if (activeSubscriptions != other.activeSubscriptions) return false
        if (accountId != other.accountId) return false

        return true
    }

    /**
     * Combines the same four fields as equals, each step multiplying by 31. A null field
     * contributes 0, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = appName.hashCode()
        result = 31 * result + (inAppPurchases?.hashCode() ?: 0)
        result = 31 * result + (activeSubscriptions?.hashCode() ?: 0)
        result = 31 * result + (accountId?.hashCode() ?: 0)
        return result
    }

    /**
     * The output includes accountId, so anything that logs this string also logs the account ID.
     */
    override fun toString(): String =
        "MM_SupportMetadata(" +
                "appName=$appName, " +
                "inAppPurchases=$inAppPurchases, " +
                "activeSubscriptions=$activeSubscriptions, " +
                "accountId=$accountId" +
                ")"
}
