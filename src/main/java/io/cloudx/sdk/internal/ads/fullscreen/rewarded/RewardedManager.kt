/*
 * Exposes one rewarded ad unit through the public CloudXRewardedAd interface and passes every call
 * on to a FullscreenAdManager built for the REWARDED format. Both listener setters copy each new
 * value into that manager, so callbacks set on this object reach it. The event mapping lambda
 * turns adapter events into fullscreen events, except rewards, which go directly to the listener
 * and produce no fullscreen event.
 */
package io.cloudx.sdk.internal.ads.fullscreen.rewarded

import android.app.Activity
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXRewardedAd
import io.cloudx.sdk.CloudXRewardedListener
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdEvent
import io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdManager

internal class RewardedManager(
    private val adUnitId: String,
    private val adLoader: AdLoader<RewardedAdapterDelegate>,
) : CloudXRewardedAd {

    //region CloudXRewardedAd
    override var listener: CloudXRewardedListener? = null
        set(value) {
            field = value
            // The property initializer writes the backing field without calling this setter, so
            // fullscreenAdManager, which is declared further down, is only touched on later
            // assignments.
            this.fullscreenAdManager.listener = value
        }

    override var revenueListener: CloudXAdRevenueListener? = null
        set(value) {
            // Same rule as listener: only assignments made after construction reach the manager.
            field = value
            this.fullscreenAdManager.revenueListener = value
        }
    //endregion CloudXRewardedAd

    val fullscreenAdManager = FullscreenAdManager(
        rootCaller = "RewardedManager",
        adUnitId = adUnitId,
        adFormat = CloudXAdFormat.REWARDED,
        adLoader = adLoader,
        adapterDelegateEventToFullscreenAdEvent = { delegateEvent, cloudXAd ->
            when (delegateEvent) {
                is RewardedAdapterDelegateEvent.Click -> FullscreenAdEvent.Click
                is RewardedAdapterDelegateEvent.Reward -> {
                    // Rewards go straight to the listener; there is no matching fullscreen event.
                    this.listener?.onUserRewarded(
                        ad = cloudXAd, reward = (delegateEvent).reward
                    )
                    // The lambda reads this.listener when the event arrives, so a listener
                    // replaced after load still receives the reward.
                    null
                }

                // These events are matched by equality, not by type; any event not listed here
                // maps to null, as Reward does.
                RewardedAdapterDelegateEvent.Hide -> FullscreenAdEvent.Hide
                RewardedAdapterDelegateEvent.Show -> FullscreenAdEvent.Show
                RewardedAdapterDelegateEvent.Impression -> FullscreenAdEvent.Impression
                else -> null
            }
        },
    )

    //region CloudXRewardedAd
    override fun destroy() {
        this.fullscreenAdManager.destroy()
    }

    override fun isAdReady(): Boolean {
        return this.fullscreenAdManager.isAdReady()
    }

    override fun load() {
        this.fullscreenAdManager.load()
    }

    /**
     * Placement and customData are passed through unchanged.
     */
    override fun show(activity: Activity, placement: String?, customData: String?) {
        this.fullscreenAdManager.show(activity, placement, customData)
    }
    //endregion CloudXRewardedAd
}
