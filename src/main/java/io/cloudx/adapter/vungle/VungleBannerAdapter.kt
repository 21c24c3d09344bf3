/*
 * Wraps a Vungle banner view so that it fulfils the CloudX ad view adapter contract. load checks
 * that the Vungle SDK is initialized and that a placement ID is present, then builds a view sized
 * from adViewSize. It attaches a listener, centers the view, adds it to the container and starts
 * loading with the adm payload. Vungle callbacks then reach the CloudX listener through the object
 * built in createAdListener. destroy undoes load: it detaches the listener, finishes the ad,
 * removes the view and clears both references.
 */
package io.cloudx.adapter.vungle

import android.os.Bundle
import android.view.Gravity

import com.vungle.ads.BannerAdListener
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleAdSize
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleBannerView
import com.vungle.ads.VungleError

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.toCloudXError
import io.cloudx.sdk.adapter.CloudXAdViewAdapter
import io.cloudx.sdk.adapter.CloudXAdViewAdapterContainer
import io.cloudx.sdk.adapter.CloudXAdViewAdapterListener
import io.cloudx.sdk.adapter.CloudXAdViewSize
import io.cloudx.sdk.adapter.CloudXContextProvider
import io.cloudx.sdk.internal.CXLogger

/**
 * Vungle specific implementation of [CloudXAdViewAdapter].
 * Handles loading and lifecycle of Vungle banner ads.
 */
internal class VungleBannerAdapter(
    private val contextProvider: CloudXContextProvider,
    adUnitId: String,
    private val adViewContainer: CloudXAdViewAdapterContainer,
    private val serverExtras: Bundle,
    private val adm: String,
    private val adViewSize: CloudXAdViewSize,
    private var listener: CloudXAdViewAdapterListener?
) : CloudXAdViewAdapter {

    /**
     * Tagged with adUnitId, which is used only here and not kept as a field.
     */
    private val logger = CXLogger.forAdUnit("VungleBannerAdapter", adUnitId)

    /**
     * Set only after both checks in load pass. It is null before load, after a failed check and
     * after destroy, and destroy skips view cleanup when it is null.
     */
    private var bannerView: VungleBannerView? = null

    /**
     * Setup failures are reported through onError synchronously and return before any view exists.
     * Success is reported later through the onLoad callback.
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

        // A null or empty ID stops the load with an invalid-server-extras error, so no view is
        // created.
        val vunglePlacementId = serverExtras.getVunglePlacementId()
        if (vunglePlacementId.isNullOrEmpty()) {
            val errorMsg = "Vungle placement ID is null or empty"
            logger.e(errorMsg)
            listener?.onError(CloudXErrorCode.ADAPTER_INVALID_SERVER_EXTRAS.toCloudXError(errorMsg))
            return
        }


        logger.d("Loading banner ad for Vungle placement: $vunglePlacementId")

        // Convert CloudXAdViewSize to VungleAdSize
        val vungleAdSize = when (adViewSize) {
            // Any size other than Standard or MREC falls through to the else branch and gets a
            // standard BANNER.
            CloudXAdViewSize.Standard -> VungleAdSize.BANNER
            CloudXAdViewSize.MREC -> VungleAdSize.MREC
            else -> VungleAdSize.BANNER
        }

        // Create Vungle banner view
        val vungleBannerView = VungleBannerView(
            contextProvider.context,
            vunglePlacementId,
            vungleAdSize
        )

        // Store reference and setup listener
        bannerView = vungleBannerView
        // Passes the listener held at this moment, and the callback object keeps that reference.
        // Clearing the field later does not reach the callbacks; only setting adListener to null
        // in destroy cuts them off.
        vungleBannerView.adListener = createAdListener(vunglePlacementId, listener)

        // Center the banner view within its parent
        vungleBannerView.setGravity(Gravity.CENTER)

        // Add to the ad view container
        adViewContainer.onAdd(vungleBannerView)

        // Start loading the ad
        logger.d("Starting to load banner ad for Vungle placement: $vunglePlacementId")
        // The view is already in the container when loading starts, so loaded content appears in
        // place.
        vungleBannerView.load(adm)

    }

    /**
     * If load never created a view, only the listener field is cleared.
     */
    override fun destroy() {
        // Read again only for the log line.
        val vunglePlacementId = serverExtras.getVunglePlacementId()
        logger.d("Destroying banner ad for Vungle placement: $vunglePlacementId")


        // Clean up banner view
        bannerView?.let { view ->
            view.adListener = null
            // adListener is cleared first, so no event raised during finishing is forwarded.
            view.finishAd()
            // Mirrors the onAdd call in load.
            adViewContainer.onRemove(view)
        }
        bannerView = null
        // After this, a later load would report its errors to no one.
        listener = null
    }


    /**
     * Creates a BannerAdListener configured with the specified placement ID and listener
     */
    private fun createAdListener(
        vunglePlacementId: String,
        listener: CloudXAdViewAdapterListener?
    ): BannerAdListener {
        // Each callback logs and then forwards to the CloudX listener. onAdStart and
        // onAdLeftApplication only log.
        return object : BannerAdListener {
            override fun onAdClicked(baseAd: BaseAd) {
                logger.d("Banner ad clicked for Vungle placement: $vunglePlacementId")
                listener?.onClick()
            }

            override fun onAdEnd(baseAd: BaseAd) {
                logger.d("Banner ad ended for Vungle placement: $vunglePlacementId")
                // The end of the Vungle ad is reported as a hide.
                listener?.onHide()
            }

            override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
                logger.e("Banner ad failed to load for Vungle placement $vunglePlacementId with error: ${adError.errorMessage} (${adError.code})")
                // Notify the module through listener of the failure with appropriate error code
                listener?.onError(adError.convertToCloudXError(isAdPresentError = false))
            }

            override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
                logger.e("Banner ad failed to play for Vungle placement $vunglePlacementId with error: ${adError.errorMessage} (${adError.code})")
                // Notify the module of playback failure
                listener?.onError(adError.convertToCloudXError(isAdPresentError = true))
            }

            override fun onAdImpression(baseAd: BaseAd) {
                logger.d("Banner ad impression logged for Vungle placement: $vunglePlacementId")
                // An impression raises onShow and then onImpression, in that order.
                listener?.onShow()
                listener?.onImpression()
            }

            override fun onAdLeftApplication(baseAd: BaseAd) {
                logger.d("Banner ad left application for Vungle placement: $vunglePlacementId")
            }

            override fun onAdLoaded(baseAd: BaseAd) {
                logger.d("Banner ad loaded for Vungle placement: $vunglePlacementId")
                // Notify the module that the ad has successfully loaded
                listener?.onLoad()
            }

            override fun onAdStart(baseAd: BaseAd) {
                logger.d("Banner ad started for Vungle placement: $vunglePlacementId")
            }
        }
    }
}
