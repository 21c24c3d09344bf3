/*
 * Connects a Vungle rewarded ad to the CloudX rewarded-adapter contract. load checks that the SDK
 * is initialized and that the server extras hold a placement id, then creates a RewardedAd,
 * attaches a fresh callback object and loads it with adm. show plays the ad only when the SDK
 * reports it can play. Vungle callbacks become CloudX listener calls, with errors mapped through
 * convertToCloudXError. The expected order is load, then waiting for onLoad, then show, and
 * finally destroy.
 */
package io.cloudx.adapter.vungle

import android.app.Activity
import android.os.Bundle

import com.vungle.ads.AdConfig
import com.vungle.ads.BaseAd
import com.vungle.ads.RewardedAd
import com.vungle.ads.RewardedAdListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.adapter.CloudXContextProvider
import io.cloudx.sdk.adapter.CloudXRewardedAdapter
import io.cloudx.sdk.adapter.CloudXRewardedAdapterListener
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.toCloudXError

class VungleRewardedAdapter(
    private val contextProvider: CloudXContextProvider,
    adUnitId: String,
    private val serverExtras: Bundle,
    private val adm: String,
    private val reward: CloudXReward,
    private var listener: CloudXRewardedAdapterListener?,
) : CloudXRewardedAdapter {

    private val logger = CXLogger.forAdUnit("VungleRewardedAdapter", adUnitId)
    /**
     * Stays null until load gets past both checks, and becomes null again after destroy. show
     * relies on that to report not-ready.
     */
    private var rewardedAd: RewardedAd? = null

    override fun load() {
        // Both early exits report through the listener and create no ad, so rewardedAd keeps its
        // earlier value.
        if (!VungleAds.isInitialized()) {
            logger.e("Vungle SDK not initialized")
            listener?.onError(CloudXErrorCode.ADAPTER_NOT_INITIALIZED.toCloudXError("Vungle SDK not initialized"))
            return
        }

        val placementId = serverExtras.getVunglePlacementId()
        if (placementId.isNullOrEmpty()) {
            logger.e("Vungle placement ID is null or empty")
            listener?.onError(CloudXErrorCode.ADAPTER_INVALID_SERVER_EXTRAS.toCloudXError("Vungle placement ID is null or empty"))
            return
        }

        logger.d("Loading rewarded ad for Vungle placement: $placementId")

        val adConfig = AdConfig()
        rewardedAd = RewardedAd(contextProvider.context, placementId, adConfig)
        // The callback object captures the listener as it is at this moment. Clearing the field in
        // destroy does not change the copy the callback holds.
        rewardedAd?.adListener = createAdListener(placementId, listener)
        rewardedAd?.load(adm)
    }

    override fun show(activity: Activity) {
        val placementId = serverExtras.getVunglePlacementId()
        logger.d("Attempting to show rewarded ad for Vungle placement: $placementId")

        // If canPlayAd is false, or rewardedAd is null because load never succeeded or destroy
        // already ran, this goes to the else branch and reports ADAPTER_AD_NOT_READY.
        if (rewardedAd?.canPlayAd() == true) {
            logger.d("Showing rewarded ad for Vungle placement: $placementId")
            rewardedAd?.play(activity)
        } else {
            logger.w("Rewarded ad not ready to show for Vungle placement: $placementId")
            listener?.onError(
                CloudXErrorCode.ADAPTER_AD_NOT_READY.toCloudXError("Rewarded ad is not loaded or ready to play")
            )
        }
    }

    override fun destroy() {
        val placementId = serverExtras.getVunglePlacementId()
        logger.d("Destroying rewarded ad for Vungle placement: $placementId")
        // Detaching the callback stops later SDK events from reaching the listener that was
        // captured at load time.
        rewardedAd?.adListener = null
        rewardedAd = null
        listener = null
    }

    /**
     * A new object is built on each load, so hasGrantedReward always starts false for every ad.
     */
    private fun createAdListener(
        vunglePlacementId: String,
        listener: CloudXRewardedAdapterListener?
    ) = object : RewardedAdListener {

        // Set once the SDK reports a reward; delivered to the listener when the ad ends
        var hasGrantedReward = false

        override fun onAdEnd(baseAd: BaseAd) {
            logger.d("Rewarded ad ended for Vungle placement: $vunglePlacementId")
            // The reward is sent only if onAdRewarded fired before the ad ended, and it is always
            // sent before onHide. A user who closes the ad early gets only onHide.
            if (hasGrantedReward) {
                listener?.onUserRewarded(reward)
            }
            listener?.onHide()
        }

        override fun onAdImpression(baseAd: BaseAd) {
            logger.d("Rewarded ad impression logged for Vungle placement: $vunglePlacementId")
            // onShow is sent at impression time and not in onAdStart, so both signals arrive
            // together right after the ad starts.
            listener?.onShow()
            listener?.onImpression()
        }

        override fun onAdLeftApplication(baseAd: BaseAd) {
            logger.d("Rewarded ad left application for Vungle placement: $vunglePlacementId")
        }

        override fun onAdRewarded(baseAd: BaseAd) {
            logger.d("User rewarded for Vungle placement: $vunglePlacementId")
            hasGrantedReward = true
        }

        override fun onAdClicked(baseAd: BaseAd) {
            logger.d("Rewarded ad clicked for Vungle placement: $vunglePlacementId")
            listener?.onClick()
        }

        override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
            logger.e("Rewarded ad failed to load for Vungle placement $vunglePlacementId with error: ${adError.errorMessage} (${adError.code})")
            listener?.onError(adError.convertToCloudXError())
        }

        override fun onAdStart(baseAd: BaseAd) {
            logger.d("Rewarded ad started for Vungle placement: $vunglePlacementId")
        }

        override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
            logger.e("Rewarded ad failed to play for Vungle placement $vunglePlacementId with error: ${adError.errorMessage} (${adError.code})")
            // With isAdPresentError set, Vungle code 210 maps to ADAPTER_AD_NOT_READY. During a
            // load, the same code maps to ADAPTER_INVALID_LOAD_STATE.
            listener?.onError(adError.convertToCloudXError(isAdPresentError = true))
        }

        override fun onAdLoaded(baseAd: BaseAd) {
            logger.d("Rewarded ad loaded successfully for Vungle placement: $vunglePlacementId")
            listener?.onLoad()
        }
    }
}
