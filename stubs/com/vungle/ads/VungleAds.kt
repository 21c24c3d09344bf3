// Stand-ins for the Vungle SDK (not served here): it never initializes and a load never fills.
package com.vungle.ads

import android.app.Activity
import android.content.Context
import android.widget.RelativeLayout

class VungleError(val code: Int, val errorMessage: String)

interface InitializationListener {
    fun onSuccess()
    fun onError(vungleError: VungleError)
}

interface BidTokenCallback {
    fun onBidTokenCollected(bidToken: String)
    fun onBidTokenError(errorMessage: String)
}

object VungleAds {
    @JvmStatic
    val sdkVersion: String = "0"

    @JvmStatic
    fun isInitialized(): Boolean = false

    @JvmStatic
    fun init(context: Context, appId: String, callback: InitializationListener) {
        // Always fails, and isInitialized stays false; the real SDK calls onSuccess once it
        // starts.
        callback.onError(VungleError(6, "Vungle SDK is not available"))
    }

    @JvmStatic
    fun getBiddingToken(context: Context, callback: BidTokenCallback) {
        callback.onBidTokenError("Vungle SDK is not available")
    }
}

class AdConfig

interface BaseAdListener {
    fun onAdLoaded(baseAd: BaseAd)
    fun onAdStart(baseAd: BaseAd)
    fun onAdImpression(baseAd: BaseAd)
    fun onAdEnd(baseAd: BaseAd)
    fun onAdClicked(baseAd: BaseAd)
    fun onAdLeftApplication(baseAd: BaseAd)
    fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError)
    fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError)
}

interface BannerAdListener : BaseAdListener
interface InterstitialAdListener : BaseAdListener
interface RewardedAdListener : BaseAdListener {
    fun onAdRewarded(baseAd: BaseAd)
}

/**
 * Each load here fails inside the call with this error and play does nothing; the real SDK loads
 * asynchronously.
 */
private val noFill = VungleError(10001, "No fill")

interface BaseAd {
    fun canPlayAd(): Boolean = false
}

open class InterstitialAd(context: Context, placementId: String, adConfig: AdConfig) : BaseAd {
    var adListener: InterstitialAdListener? = null
    fun load(adMarkup: String?) { adListener?.onAdFailedToLoad(this, noFill) }
    fun play(activity: Activity?) {}
}

class RewardedAd(context: Context, placementId: String, adConfig: AdConfig) : BaseAd {
    var adListener: RewardedAdListener? = null
    fun load(adMarkup: String?) { adListener?.onAdFailedToLoad(this, noFill) }
    fun play(activity: Activity?) {}
}

enum class VungleAdSize { BANNER, MREC }

class VungleBannerView(context: Context, placementId: String, size: VungleAdSize) : RelativeLayout(context), BaseAd {
    var adListener: BannerAdListener? = null
    fun load(adMarkup: String?) { adListener?.onAdFailedToLoad(this, noFill) }
    fun finishAd() {}
}
