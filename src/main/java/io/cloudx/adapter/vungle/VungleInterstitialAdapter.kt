/*
 * Wraps a Vungle full-screen interstitial so that it fulfils the CloudX interstitial adapter
 * contract. load checks SDK initialization and the placement ID, creates an InterstitialAd with a
 * default AdConfig, attaches a listener and loads the adm payload. show plays the ad only when
 * Vungle reports it can play, so load and the onLoad callback are expected before show. Vungle
 * callbacks are forwarded through the object built in createAdListener. destroy detaches that
 * listener and drops the ad and listener references.
 */
package io.cloudx.adapter.vungle

import android.app.Activity
import android.os.Bundle

import com.vungle.ads.AdConfig
import com.vungle.ads.BaseAd
import com.vungle.ads.InterstitialAd
import com.vungle.ads.InterstitialAdListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.toCloudXError
import io.cloudx.sdk.adapter.CloudXContextProvider
import io.cloudx.sdk.adapter.CloudXInterstitialAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener
import io.cloudx.sdk.internal.CXLogger

/**
 * Vungle specific implementation of [CloudXInterstitialAdapter].
 * Handles loading and lifecycle of Vungle interstitial ads.
 */
internal class VungleInterstitialAdapter(
    private val contextProvider: CloudXContextProvider,
    adUnitId: String,
    private val serverExtras: Bundle,
    private val adm: String,
    private var listener: CloudXInterstitialAdapterListener?
) : CloudXInterstitialAdapter {

    /**
     * Tagged with adUnitId, which is used only here and not kept as a field.
     */
    private val logger = CXLogger.forAdUnit("VungleInterstitialAdapter", adUnitId)

    /**
     * Null until load passes both checks, and null again after destroy. show treats null as not
     * ready.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * Setup failures are reported through onError synchronously and return without creating an ad.
     * Success arrives later through onLoad.
     */
    override fun load() {
        // Check if Vungle SDK is initialized
        if (!VungleAds.isInitialized()) {
            val errorMsg = "Vungle SDK not initialized"
            logger.e(errorMsg)
            listener?.onError(
                CloudXErrorCode.ADAPTER_NOT_INITIALIZED.toCloudXError(
                    errorMsg
                )
            )
            return
        }

        // Get placement ID and validate
        val vunglePlacementId = serverExtras.getVunglePlacementId()
        // A null or empty ID stops the load with an invalid-server-extras error.
        if (vunglePlacementId.isNullOrEmpty()) {
            val errorMsg = "Vungle placement ID is null or empty"
            logger.e(errorMsg)
            listener?.onError(CloudXErrorCode.ADAPTER_INVALID_SERVER_EXTRAS.toCloudXError(errorMsg))
            return
        }


        // Create and load the interstitial ad
        logger.d("Loading interstitial ad for Vungle placement: $vunglePlacementId")
        // The local name shadows the field, which is why the next assignment uses this.
        val interstitialAd = InterstitialAd(
            contextProvider.context,
            vunglePlacementId,
            AdConfig() // Use default config
        )
        // Store reference and set listener
        this.interstitialAd = interstitialAd
        // The callback object keeps the listener held at this moment, so clearing the field later
        // does not reach it.
        interstitialAd.adListener = createAdListener(vunglePlacementId, listener)

        // Load the ad with adm string
        interstitialAd.load(adm)
    }

    /**
     * The placement ID is read again only for logging.
     */
    override fun show(activity: Activity) {
        val vunglePlacementId = serverExtras.getVunglePlacementId()
        logger.d("Attempting to show interstitial ad for Vungle placement: $vunglePlacementId")

        // Check if ad is ready
        if (interstitialAd?.canPlayAd() != true) {
            // Reached both when no ad exists (load not run, a failed check, or destroyed) and when
            // canPlayAd returns false. Both cases report ADAPTER_AD_NOT_READY and do not play.
            val msg = "Interstitial ad not ready to show for Vungle placement: $vunglePlacementId"
            logger.w(msg)
            listener?.onError(
                CloudXErrorCode.ADAPTER_AD_NOT_READY.toCloudXError(
                    "Interstitial ad is not loaded or ready to play"
                )
            )
            return
        }

        // Show the ad
        logger.d("Showing interstitial ad for Vungle placement: $vunglePlacementId")
        // Playback results arrive through the listener callbacks: onAdImpression, onAdEnd or
        // onAdFailedToPlay.
        interstitialAd?.play(activity)
    }

    /**
     * If no ad was created, only the listener field is cleared.
     */
    override fun destroy() {
        val vunglePlacementId = serverExtras.getVunglePlacementId()
        logger.d("Destroying interstitial ad for Vungle placement: $vunglePlacementId")

        // Clear ad reference
        interstitialAd?.adListener = null
        interstitialAd = null
        // After this, a later load or show would report its errors to no one.
        listener = null
    }

    /**
     * Creates an InterstitialAdListener configured with the specified placement ID and listener
     */
    private fun createAdListener(
        vunglePlacementId: String,
        listener: CloudXInterstitialAdapterListener?
    ): InterstitialAdListener {
        return object : InterstitialAdListener {
            override fun onAdClicked(baseAd: BaseAd) {
                logger.d("Interstitial ad clicked for Vungle placement: $vunglePlacementId")
                listener?.onClick()
            }

            override fun onAdEnd(baseAd: BaseAd) {
                logger.d("Interstitial ad hidden for Vungle placement: $vunglePlacementId")
                // The end of the full-screen ad is reported as a hide.
                listener?.onHide()
            }

            override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
                logger.e("Interstitial ad failed to load for Vungle placement $vunglePlacementId with error: ${adError.errorMessage} (${adError.code})")
                // Notify the module through listener of the failure
                listener?.onError(adError.convertToCloudXError(isAdPresentError = false))
            }

            override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
                logger.e("Interstitial ad failed to play for Vungle placement $vunglePlacementId with error: ${adError.errorMessage} (${adError.code})")
                // Notify the module that the ad failed to play
                listener?.onError(adError.convertToCloudXError(isAdPresentError = true))
            }

            override fun onAdImpression(baseAd: BaseAd) {
                logger.d("Interstitial ad impression logged for Vungle placement: $vunglePlacementId")
                // An impression raises onShow and then onImpression, in that order.
                listener?.onShow()
                listener?.onImpression()
            }

            override fun onAdLeftApplication(baseAd: BaseAd) {
                // Leaving the application is logged only and not forwarded.
                logger.d("Interstitial ad left application for Vungle placement: $vunglePlacementId")
            }

            override fun onAdLoaded(baseAd: BaseAd) {
                logger.d("Interstitial ad loaded successfully for Vungle placement: $vunglePlacementId")

                // Notify the module that the ad has successfully loaded
                listener?.onLoad()
            }

            override fun onAdStart(baseAd: BaseAd) {
                logger.d("Interstitial ad started for Vungle placement: $vunglePlacementId")
            }
        }
    }
}
