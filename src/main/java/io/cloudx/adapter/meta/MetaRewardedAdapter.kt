/*
 * Wraps a Meta Audience Network rewarded interstitial so the CloudX SDK can load, show and release
 * it through its rewarded adapter interface. load builds the ad from the placement ID in the
 * server extras and the adm bid string. It attaches one listener that relays each Meta callback to
 * the CloudX listener, handing over the constructor's reward when the ad completes. show checks
 * the stored ad's state before displaying it, so load has to run first. destroy releases the ad
 * and drops the listener.
 */
package io.cloudx.adapter.meta

import android.app.Activity
import android.os.Bundle

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedInterstitialAd
import com.facebook.ads.RewardedInterstitialAdListener

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.adapter.CloudXContextProvider
import io.cloudx.sdk.adapter.CloudXRewardedAdapter
import io.cloudx.sdk.adapter.CloudXRewardedAdapterListener
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.toCloudXError

class MetaRewardedAdapter(
    private val contextProvider: CloudXContextProvider,
    adUnitId: String,
    private val serverExtras :Bundle,
    private val adm: String,
    private val reward: CloudXReward,
    private var listener: CloudXRewardedAdapterListener?,
) : CloudXRewardedAdapter {

    private val logger = CXLogger.forAdUnit("MetaRewardedAdapter", adUnitId)

    /**
     * Set by load and cleared by destroy; show reads it and treats null the same as an ad that is
     * not loaded.
     */
    private var ad: RewardedInterstitialAd? = null

    /**
     * Destroys the rewarded ad and cleans up resources.
     */
    override fun destroy() {
        val metaPlacementId = serverExtras.getMetaPlacementId()
        logger.d("Destroying rewarded ad for Meta placement: $metaPlacementId")
        ad?.destroy()
        ad = null
        // Because every relay in load calls listener?., Meta callbacks that arrive after destroy
        // reach no one.
        listener = null
    }

    /**
     * Loads a rewarded ad from Meta with the specified placement ID.
     */
    override fun load() {
        val metaPlacementId = serverExtras.getMetaPlacementId()
        // A missing or empty ID fails the load at once through onError, and no Meta ad is created
        // or stored.
        if (metaPlacementId.isNullOrEmpty()) {
            logger.e("Meta placement ID is null or empty")
            listener?.onError(CloudXErrorCode.ADAPTER_INVALID_SERVER_EXTRAS.toCloudXError("Meta placement ID is null or empty"))
            return
        }

        logger.d("Loading rewarded ad for Meta placement: $metaPlacementId")        
        
        val rewardedAd = RewardedInterstitialAd(contextProvider.context, metaPlacementId)
        // Stored before the load completes, so destroy can release the ad while loading is still
        // pending.
        ad = rewardedAd
        // withBid passes the adm string to Meta along with the listener, and build produces the
        // config that loadAd consumes.
        rewardedAd.loadAd(rewardedAd.buildLoadAdConfig().withAdListener(object : RewardedInterstitialAdListener {
            override fun onAdClicked(ad: Ad?) {
                logger.d("Rewarded ad clicked for Meta placement: $metaPlacementId")
                listener?.onClick()
            }

            override fun onAdLoaded(ad: Ad?) {
                logger.d("Rewarded ad loaded successfully for Meta placement: $metaPlacementId")
                listener?.onLoad()
            }

            override fun onError(ad: Ad?, adError: AdError?) {
                logger.e("Rewarded ad error for Meta placement $metaPlacementId with error: ${adError?.errorMessage} (${adError?.errorCode})")
                listener?.onError(adError.toCloudXError())
            }

            override fun onLoggingImpression(ad: Ad?) {
                logger.d("Rewarded ad impression logged for Meta placement: $metaPlacementId")
                listener?.onImpression()
            }

            override fun onRewardedInterstitialClosed() {
                logger.d("Rewarded ad closed for Meta placement: $metaPlacementId")
                listener?.onHide()
            }

            override fun onRewardedInterstitialCompleted() {
                logger.d("Rewarded ad completed for Meta placement: $metaPlacementId")
                // Completion, not closing, grants the reward, and the reward passed is the fixed
                // value given to the constructor.
                listener?.onUserRewarded(reward)
            }
        }).withBid(adm).build())
    }

    /**
     * Shows the loaded rewarded ad to the user.
     *
     * @param activity The activity from which the ad will be shown
     */
    override fun show(activity: Activity) {
        val metaPlacementId = serverExtras.getMetaPlacementId()
        logger.d("Attempting to show rewarded ad for Meta placement: $metaPlacementId")
        
        ad?.let { ad ->
            when {
                // This check comes first, so an ad that is still loading reports
                // ADAPTER_AD_NOT_READY before its invalidation is looked at.
                !ad.isAdLoaded -> {
                    logger.w("Rewarded ad not ready to show for Meta placement: $metaPlacementId (ad not loaded)")
                    listener?.onError(CloudXErrorCode.ADAPTER_AD_NOT_READY.toCloudXError("Rewarded ad is not loaded"))
                }
                // A loaded ad that Meta has marked invalidated is reported as ADAPTER_AD_EXPIRED
                // and is not shown.
                ad.isAdInvalidated -> {
                    logger.w("Rewarded ad invalidated for Meta placement: $metaPlacementId")
                    listener?.onError(CloudXErrorCode.ADAPTER_AD_EXPIRED.toCloudXError("Rewarded ad is invalidated"))
                }
                else -> {
                    logger.d("Showing rewarded ad for Meta placement: $metaPlacementId")
                    ad.show()
                    // onShow is sent right after the show call, not from a Meta callback.
                    listener?.onShow()
                }
            }
        } ?: run {
            // No stored ad gives the same not-ready error as an unloaded one. This happens when
            // load never ran, its ID check failed, or destroy cleared the ad.
            logger.w("Rewarded ad not ready to show for Meta placement: $metaPlacementId (ad not loaded)")
            listener?.onError(CloudXErrorCode.ADAPTER_AD_NOT_READY.toCloudXError("Rewarded ad is not loaded"))
        }
    }
}
