/*
 * Turns an InMobi bid markup into a banner shown in the CloudX ad view container. load checks that
 * the InMobi SDK is initialized and that the server extras hold a positive placement ID, then
 * builds an InMobiBanner with animations and auto-refresh off, sizes it in pixels, adds it to the
 * container and loads the markup. InMobi banner events reach the CloudX listener through the
 * object from createAdListener. destroy undoes load: it destroys and removes the banner and drops
 * both references.
 */
package io.cloudx.adapter.inmobi

import android.os.Bundle
import android.widget.FrameLayout

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener
import com.inmobi.sdk.InMobiSdk

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.adapter.CloudXAdViewAdapter
import io.cloudx.sdk.adapter.CloudXAdViewAdapterContainer
import io.cloudx.sdk.adapter.CloudXAdViewAdapterListener
import io.cloudx.sdk.adapter.CloudXAdViewSize
import io.cloudx.sdk.adapter.CloudXContextProvider
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.toCloudXError

/**
 * listener is a var so destroy can clear it; the other constructor values stay fixed for the
 * adapter's life.
 */
internal class InMobiBannerAdapter(
    private val contextProvider: CloudXContextProvider,
    adUnitId: String,
    private val adViewContainer: CloudXAdViewAdapterContainer,
    private val serverExtras: Bundle,
    private val adm: String,
    private val adViewSize: CloudXAdViewSize,
    private var listener: CloudXAdViewAdapterListener?
) : CloudXAdViewAdapter {

    private val logger = CXLogger.forAdUnit("InMobiBannerAdapter", adUnitId)
    /**
     * Set by load only after both checks pass; it stays null if load returns early, so destroy
     * then has nothing to remove.
     */
    private var bannerView: InMobiBanner? = null

    /**
     * Can run before load or more than once: with no banner it only clears the fields.
     */
    override fun destroy() {
        val inMobiPlacementId = serverExtras.getInMobiPlacementId()
        logger.d("Destroying banner ad for InMobi placement: $inMobiPlacementId")

        // The banner is destroyed before it is taken out of the container.
        bannerView?.let { banner ->
            banner.destroy()
            adViewContainer.onRemove(banner)
        }

        bannerView = null
        // The early-return errors in load read this field, so after destroy they reach no
        // listener.
        listener = null
    }

    override fun load() {
        // Checked before the placement ID, so an uninitialized SDK reports ADAPTER_NOT_INITIALIZED
        // even when the extras are also bad; neither early return creates a banner.
        if (!InMobiSdk.isSDKInitialized()) {
            logger.e("InMobi SDK not initialized")
            listener?.onError(
                CloudXErrorCode.ADAPTER_NOT_INITIALIZED.toCloudXError("InMobi SDK not initialized")
            )
            return
        }

        val inMobiPlacementId = serverExtras.getInMobiPlacementId()

        // Zero or negative IDs count as invalid just like a missing one, e.g. 0 gives
        // ADAPTER_INVALID_SERVER_EXTRAS.
        if (inMobiPlacementId == null || inMobiPlacementId <= 0L) {
            logger.e("InMobi placement ID is null or invalid")
            listener?.onError(
                CloudXErrorCode.ADAPTER_INVALID_SERVER_EXTRAS.toCloudXError("InMobi placement ID is null or invalid")
            )

            return
        }

        logger.d("Loading banner ad for InMobi placement: $inMobiPlacementId")

        // Create InMobiBanner instance
        val context = contextProvider.context
        // All settings, the event listener included, are applied here before banner.load runs at
        // the end of this method, so the listener is in place for every load event.
        val banner = InMobiBanner(context, inMobiPlacementId).apply {
            // Set InMobi partner extras
            this.setExtras(getInMobiExtras())
            // Disable animations
            this.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF)
            // Disable auto-refresh
            this.setEnableAutoRefresh(false)
            // Set ad event listener
            this.setListener(createAdListener(inMobiPlacementId, this@InMobiBannerAdapter.listener))
        }

        // Stored before the container add and the load, so destroy can remove the banner even if
        // loading never finishes.
        this.bannerView = banner

        // Get dimensions from CloudXAdViewSize
        val (baseWidthDp, baseHeightDp) = when {
            // CloudXAdViewSize.standard (Banner)
            adViewSize == CloudXAdViewSize.Standard -> 320 to 50
            // CloudXAdViewSize.MREC
            adViewSize == CloudXAdViewSize.MREC -> 300 to 250
            else -> adViewSize.w to adViewSize.h
        }

        // Convert dp to pixels
        val displayMetrics = context.resources.displayMetrics
        // dp times density, truncated by toInt: Standard at density 2.625 gives 320 * 2.625 = 840
        // px wide and 50 * 2.625 = 131.25, so 131 px high; other sizes use adViewSize.w and h as
        // dp.
        val widthPx = (baseWidthDp * displayMetrics.density).toInt()
        val heightPx = (baseHeightDp * displayMetrics.density).toInt()

        banner.layoutParams = FrameLayout.LayoutParams(widthPx, heightPx)
        // The banner is in the container before its load starts.
        adViewContainer.onAdd(banner)

        // Load the ad with bid response (admarkup)
        logger.d("Starting to load banner ad for InMobi placement: $inMobiPlacementId")
        // Kotlin's toByteArray encodes the markup as UTF-8.
        banner.load(adm.toByteArray())
    }

    /**
     * adViewListener is whatever the listener field held when load ran; the placement ID is used
     * only in log lines.
     */
    private fun createAdListener(
        inMobiPlacementId: Long,
        adViewListener: CloudXAdViewAdapterListener?
    ): BannerAdEventListener {
        return object : BannerAdEventListener() {
            override fun onAdDismissed(ad: InMobiBanner) {
                logger.d("Banner ad dismissed for InMobi placement: $inMobiPlacementId")
                // Banner dismissed - no specific callback in CloudX for banners
            }

            override fun onAdDisplayed(ad: InMobiBanner) {
                logger.d("Banner ad displayed for InMobi placement: $inMobiPlacementId")
                // Will be handled by onAdImpression
            }

            override fun onAdFetchFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {
                logger.e("Banner ad fetch failed for InMobi placement $inMobiPlacementId: ${status.message}")
                // Will be handled by onAdLoadFailed
            }

            override fun onRewardsUnlocked(
                ad: InMobiBanner,
                rewards: Map<Any, Any>
            ) {
                // Not applicable for banners
                logger.w("Unexpected reward on banner ad (not supported): $rewards")
            }

            override fun onUserLeftApplication(ad: InMobiBanner) {
                logger.d("User left application for InMobi placement: $inMobiPlacementId")
                // No specific callback in CloudX for this event
            }

            override fun onAdClicked(ad: InMobiBanner, clickParams: Map<Any, Any>) {
                logger.d("Banner ad clicked for InMobi placement: $inMobiPlacementId")
                adViewListener?.onClick()
            }

            override fun onAdFetchSuccessful(ad: InMobiBanner, mMetaInfo: AdMetaInfo) {
                logger.d("Banner ad fetched for InMobi placement: $inMobiPlacementId")
                // Fetch successful - will be followed by onAdLoadSucceeded
            }

            /**
             * One InMobi impression yields onShow and then onImpression, in that order.
             */
            override fun onAdImpression(ad: InMobiBanner) {
                logger.d("Banner ad impression logged for InMobi placement: $inMobiPlacementId")
                adViewListener?.onShow()
                adViewListener?.onImpression()
            }

            /**
             * Only this failure reaches CloudX as an error, since onAdFetchFailed only logs;
             * convertToCloudXError maps the InMobi status.
             */
            override fun onAdLoadFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {
                logger.e("Banner ad failed to load for InMobi placement $inMobiPlacementId with error: ${status.message} (${status.statusCode})")
                adViewListener?.onError(status.convertToCloudXError())
            }

            /**
             * onLoad is sent only here, not from onAdFetchSuccessful, which just logs.
             */
            override fun onAdLoadSucceeded(ad: InMobiBanner, mMetaInfo: AdMetaInfo) {
                logger.d("Banner ad loaded for InMobi placement: $inMobiPlacementId")
                adViewListener?.onLoad()
            }
        }
    }
}
