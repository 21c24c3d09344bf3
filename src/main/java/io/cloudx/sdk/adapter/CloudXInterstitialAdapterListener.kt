package io.cloudx.sdk.adapter

/**
 * Same callbacks as the banner listener, kept as a separate type so each ad format has its own
 * listener.
 */
interface CloudXInterstitialAdapterListener : CloudXAdapterErrorListener {
    /**
     * Called when the ad is successfully loaded and is ready to be displayed.
     */
    fun onLoad()

    /**
     * Called when the ad has been shown to the user.
     */
    fun onShow()

    /**
     * Called when the ad has been hidden from the user.
     */
    fun onHide()

    /**
     * Called when the user clicks on the ad.
     */
    fun onClick()

    /**
     * Called when an impression is recorded for the ad (e.g., ad is visible on screen).
     * This is useful for tracking ad viewability and performance.
     */
    fun onImpression()
}
