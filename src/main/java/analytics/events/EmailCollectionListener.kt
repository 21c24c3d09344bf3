package analytics.events

/**
 * Told what the player did with the email collection screen: an address submitted with the
 * consents given, or the screen closed.
 */
interface EmailCollectionListener {
    fun onEmailSubmitted(email: String, optedInToPersonalization: Boolean, viaDiscountOffer: Boolean)

    fun onClosed() {}
}
