package io.cloudx.sdk.adapter

import io.cloudx.sdk.CloudXReward

interface CloudXRewardedAdapterListener : CloudXAdapterErrorListener {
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

    /**
     * Separate from onShow and onHide; fires when the user is rewarded and carries the
     * CloudXReward to grant.
     */
    fun onUserRewarded(reward: CloudXReward)
}
