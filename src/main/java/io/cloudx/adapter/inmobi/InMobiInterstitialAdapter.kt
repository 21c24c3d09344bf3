/*
 * Wraps an InMobi interstitial so the CloudX SDK can load it from bid markup, show it, and get its
 * events on a CloudX interstitial listener. load() checks that the SDK is initialized and that the
 * placement ID is valid. It then builds an InMobiInterstitial with the event listener from
 * createAdListener and starts loading the markup. show() plays the stored ad only when InMobi
 * reports it ready. The interstitialAd field is the only state that load, show and destroy share,
 * so show needs a load that got past its checks.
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
import io.cloudx.sdk.toCloudXError
import io.cloudx.sdk.adapter.CloudXContextProvider
import io.cloudx.sdk.adapter.CloudXInterstitialAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener
import io.cloudx.sdk.internal.CXLogger

/**
 * adm is the bid markup passed to InMobi at load; listener is a nullable var so destroy can drop
 * it.
 */
internal class InMobiInterstitialAdapter(
    private val contextProvider: CloudXContextProvider,
    adUnitId: String,
    private val serverExtras: Bundle,
    private val adm: String,
    private var listener: CloudXInterstitialAdapterListener?
) : CloudXInterstitialAdapter {

    private val logger = CXLogger.forAdUnit("InMobiInterstitialAdapter", adUnitId)
    /**
     * Only load sets this, and only after both checks pass; while it stays null, show reports
     * ADAPTER_AD_NOT_READY.
     */
    private var interstitialAd: InMobiInterstitial? = null

    override fun destroy() {
        val placementId = serverExtras.getInMobiPlacementId()
        logger.d("Destroying interstitial ad for InMobi placement: $placementId")
        // After this, a call to show finds no ad and has no listener to report to, so nothing is
        // reported.
        interstitialAd = null
        listener = null
    }

    override fun load() {
        // Check if SDK is initialized
        if (!InMobiSdk.isSDKInitialized()) {
            // The SDK check runs first, so an uninitialized SDK gives ADAPTER_NOT_INITIALIZED even
            // if the placement ID is also bad, and no ad object is created.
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
        // Only positive IDs pass: a missing ID (null) or a value such as 0 or -5 ends the load
        // with ADAPTER_INVALID_SERVER_EXTRAS.
        if (placementId == null || placementId <= 0) {
            logger.e("InMobi placement ID is null or invalid")
            listener?.onError(
                CloudXErrorCode.ADAPTER_INVALID_SERVER_EXTRAS.toCloudXError(
                    "InMobi placement ID is null or invalid"
                )
            )
            return
        }

        logger.d("Loading interstitial ad for InMobi placement: $placementId")
        // The listener is passed in as a value, so InMobi callbacks go to the listener that was
        // current when load ran.
        val adListener = createAdListener(placementId, listener)
        interstitialAd = InMobiInterstitial(contextProvider.context, placementId, adListener).also {
            it.setExtras(getInMobiExtras())

            // Loads from the bid markup, encoded as UTF-8 bytes; success or failure comes back
            // later through adListener, not as a return value.
            it.load(adm.toByteArray())
        }
    }

    override fun show(activity: Activity) {
        val placementId = serverExtras.getInMobiPlacementId()
        logger.d("Attempting to show interstitial ad for InMobi placement: $placementId")

        val ad = interstitialAd
        // Both conditions must hold: null means no load got this far, and not ready covers a load
        // still in flight or one that failed.
        if (ad != null && ad.isReady) {
            logger.d("Showing interstitial ad for InMobi placement: $placementId")
            ad.show()
        } else {
            logger.w("Interstitial ad not ready to show for InMobi placement: $placementId")
            listener?.onError(
                CloudXErrorCode.ADAPTER_AD_NOT_READY.toCloudXError(
                    "Interstitial ad is not loaded or ready to play"
                )
            )
        }
    }

    /**
     * Maps InMobi events to CloudX callbacks: load success to onLoad, load failure to onError
     * through convertToCloudXError, display to onShow, display failure to ADAPTER_DISPLAY_FAILED,
     * dismiss to onHide, click to onClick and impression to onImpression. The other callbacks only
     * log, and inMobiPlacementId is used only in log text.
     */
    private fun createAdListener(
        inMobiPlacementId: Long,
        listener: CloudXInterstitialAdapterListener?
    ) = object : InterstitialAdEventListener() {

        override fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {
            logger.d("Interstitial ad loaded successfully for InMobi placement: $inMobiPlacementId")
            listener?.onLoad()
        }

        override fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
            logger.e("Interstitial ad failed to load for InMobi placement $inMobiPlacementId with error: ${status.message} (${status.statusCode})")
            listener?.onError(status.convertToCloudXError())
        }

        override fun onAdDisplayed(ad: InMobiInterstitial, info: AdMetaInfo) {
            logger.d("Interstitial ad displayed for InMobi placement: $inMobiPlacementId")
            listener?.onShow()
        }

        override fun onAdDisplayFailed(ad: InMobiInterstitial) {
            logger.e("Interstitial ad failed to display for InMobi placement: $inMobiPlacementId")
            listener?.onError(
                CloudXErrorCode.ADAPTER_DISPLAY_FAILED.toCloudXError(
                    "Interstitial ad failed to display"
                )
            )
        }

        override fun onAdDismissed(ad: InMobiInterstitial) {
            logger.d("Interstitial ad dismissed for InMobi placement: $inMobiPlacementId")
            listener?.onHide()
        }

        override fun onAdClicked(ad: InMobiInterstitial, map: Map<Any, Any>) {
            logger.d("Interstitial ad clicked for InMobi placement: $inMobiPlacementId")
            listener?.onClick()
        }

        override fun onAdImpression(ad: InMobiInterstitial) {
            logger.d("Interstitial ad impression logged for InMobi placement: $inMobiPlacementId")
            listener?.onImpression()
        }

        override fun onAdWillDisplay(ad: InMobiInterstitial) {
            logger.d("Interstitial ad will display for InMobi placement: $inMobiPlacementId")
        }

        override fun onUserLeftApplication(ad: InMobiInterstitial) {
            logger.d("Interstitial ad, user left application for InMobi placement: $inMobiPlacementId")
        }

        override fun onAdFetchSuccessful(ad: InMobiInterstitial, info: AdMetaInfo) {
            logger.d("Interstitial ad fetch successful for InMobi placement: $inMobiPlacementId")
        }

        override fun onAdFetchFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
            logger.e("Interstitial ad fetch failed for InMobi placement $inMobiPlacementId: ${status.message}")
        }

        // Interstitials grant no reward, so an unlock only logs a warning and the listener is not
        // told.
        override fun onRewardsUnlocked(ad: InMobiInterstitial, rewards: Map<Any, Any>) {
            logger.w("Unexpected reward on interstitial ad (not supported): $rewards")
        }
    }
}
