/*
 * Adapts an InMobi full-screen ad, driven through InMobiInterstitial, into a CloudX rewarded ad
 * loaded from bid markup. load() checks the SDK and the placement ID, then builds the ad with a
 * listener from createAdListener and loads the markup. show() plays the ad only once InMobi
 * reports it ready. The listener turns InMobi events into CloudX callbacks and holds back the
 * reward: an unlock only sets a flag, and the constructor's CloudXReward is sent when the ad is
 * dismissed. interstitialAd is the state that load, show and destroy share.
 */
package io.cloudx.adapter.inmobi

import android.app.Activity
import android.os.Bundle

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.inmobi.sdk.InMobiSdk

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.toCloudXError
import io.cloudx.sdk.adapter.CloudXContextProvider
import io.cloudx.sdk.adapter.CloudXRewardedAdapter
import io.cloudx.sdk.adapter.CloudXRewardedAdapterListener
import io.cloudx.sdk.internal.CXLogger

/**
 * reward is the value sent to onUserRewarded; InMobi's own reward map is never passed on.
 */
internal class InMobiRewardedAdapter(
    private val contextProvider: CloudXContextProvider,
    adUnitId: String,
    private val serverExtras: Bundle,
    private val adm: String,
    private val reward: CloudXReward,
    private var listener: CloudXRewardedAdapterListener?
) : CloudXRewardedAdapter {

    private val logger = CXLogger.forAdUnit("InMobiRewardedAdapter", adUnitId)
    /**
     * Only load sets this, after both checks pass; while it is null, show reports
     * ADAPTER_AD_NOT_READY.
     */
    private var interstitialAd: InMobiInterstitial? = null

    override fun destroy() {
        val placementId = serverExtras.getInMobiPlacementId()
        logger.d("Destroying rewarded ad for InMobi placement: $placementId")
        interstitialAd = null
        // After this, show has no listener to report a not-ready error to.
        listener = null
    }

    override fun load() {
        // Check if SDK is initialized
        if (!InMobiSdk.isSDKInitialized()) {
            // Checked before the placement ID, so an uninitialized SDK wins over a bad ID, and no
            // ad object is built.
            logger.e("InMobi SDK not initialized")
            listener?.onError(
                CloudXErrorCode.ADAPTER_NOT_INITIALIZED.toCloudXError(
                    "InMobi SDK not initialized"
                )
            )
            return
        }

        // Get placement ID from serverExtras
        val placementId = serverExtras.getInMobiPlacementId()
        // Only positive IDs pass; null, 0 or any negative value ends the load with
        // ADAPTER_INVALID_SERVER_EXTRAS.
        if (placementId == null || placementId <= 0) {
            logger.e("InMobi placement ID is null or invalid")
            listener?.onError(
                CloudXErrorCode.ADAPTER_INVALID_SERVER_EXTRAS.toCloudXError(
                    "InMobi placement ID is null or invalid"
                )
            )
            return
        }

        logger.d("Loading rewarded ad for InMobi placement: $placementId")
        // Each load builds a fresh listener object, which also gives each load its own reward
        // flag.
        val adListener = createAdListener(placementId, listener)
        interstitialAd = InMobiInterstitial(contextProvider.context, placementId, adListener).also {
            it.setExtras(getInMobiExtras())

            // The result comes back later through adListener callbacks; the markup is sent as
            // UTF-8 bytes.
            it.load(adm.toByteArray())
        }
    }

    override fun show(activity: Activity) {
        val placementId = serverExtras.getInMobiPlacementId()
        logger.d("Attempting to show rewarded ad for InMobi placement: $placementId")

        val ad = interstitialAd
        // Null means no load got past its checks; not ready covers a load that is still running or
        // that failed.
        if (ad != null && ad.isReady) {
            logger.d("Showing rewarded ad for InMobi placement: $placementId")
            ad.show()
        } else {
            logger.w("Rewarded ad not ready to show for InMobi placement: $placementId")
            listener?.onError(
                CloudXErrorCode.ADAPTER_AD_NOT_READY.toCloudXError(
                    "Rewarded ad is not loaded or ready to play"
                )
            )
        }
    }

    /**
     * Same event mapping as the interstitial adapter, except that a reward unlock is stored and
     * turned into onUserRewarded when the ad is dismissed.
     */
    private fun createAdListener(inMobiPlacementId: Long, listener: CloudXRewardedAdapterListener?) =
        object : InterstitialAdEventListener() {

            // Starts false for each load and is never reset, so an unlock on one ad cannot carry
            // over to the next load's ad.
            var hasGrantedReward = false

            override fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {
                logger.d("Rewarded ad loaded successfully for InMobi placement: $inMobiPlacementId")
                listener?.onLoad()
            }

            override fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
                logger.e("Rewarded ad failed to load for InMobi placement $inMobiPlacementId with error: ${status.message} (${status.statusCode})")
                listener?.onError(status.convertToCloudXError())
            }

            override fun onAdDisplayed(ad: InMobiInterstitial, info: AdMetaInfo) {
                logger.d("Rewarded ad displayed for InMobi placement: $inMobiPlacementId")
                listener?.onShow()
            }

            override fun onAdDisplayFailed(ad: InMobiInterstitial) {
                logger.e("Rewarded ad failed to display for InMobi placement: $inMobiPlacementId")
                listener?.onError(
                    CloudXErrorCode.ADAPTER_DISPLAY_FAILED.toCloudXError(
                        "Rewarded ad failed to display"
                    )
                )
            }

            override fun onAdDismissed(ad: InMobiInterstitial) {
                logger.d("Rewarded ad dismissed for InMobi placement: $inMobiPlacementId")
                // The reward goes out before onHide. Example: onRewardsUnlocked then onAdDismissed
                // gives onUserRewarded(reward) and then onHide; a dismissal with no unlock gives
                // only onHide.
                if (hasGrantedReward) {
                    listener?.onUserRewarded(reward)
                }
                listener?.onHide()
            }

            override fun onAdClicked(ad: InMobiInterstitial, map: Map<Any, Any>) {
                logger.d("Rewarded ad clicked for InMobi placement: $inMobiPlacementId")
                listener?.onClick()
            }

            override fun onAdImpression(ad: InMobiInterstitial) {
                logger.d("Rewarded ad impression logged for InMobi placement: $inMobiPlacementId")
                listener?.onImpression()
            }

            override fun onAdWillDisplay(ad: InMobiInterstitial) {
                logger.d("Rewarded ad will display for InMobi placement: $inMobiPlacementId")
            }

            override fun onUserLeftApplication(ad: InMobiInterstitial) {
                logger.d("Rewarded ad left application for InMobi placement: $inMobiPlacementId")
            }

            override fun onAdFetchSuccessful(ad: InMobiInterstitial, info: AdMetaInfo) {
                logger.d("Rewarded ad fetch successful for InMobi placement: $inMobiPlacementId")
            }

            override fun onAdFetchFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
                logger.e("Rewarded ad fetch failed for InMobi placement $inMobiPlacementId: ${status.message}")
            }

            override fun onRewardsUnlocked(ad: InMobiInterstitial, rewards: Map<Any, Any>) {
                // The rewards map is only logged; whatever it contains, the reward later sent is
                // the constructor's reward.
                logger.d("Rewarded ad rewards unlocked for InMobi placement: $inMobiPlacementId, rewards: $rewards")
                // The reward is only recorded here and is delivered on dismissal.
                hasGrantedReward = true
            }
        }
}
