/*
 * Four functions take an interstitial listener and its ad info, and none of them uses any
 * argument, so calling them changes nothing. The show-failure handler takes the error before the
 * ad info. @JvmStatic lets Java call them as plain static methods.
 */
package ads.interstitial.listeners

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

/**
 * No-op handlers for optional interstitial listener callbacks.
 */
object InterstitialAdEvents {

    @JvmStatic
    fun onAdReady(listener: LevelPlayInterstitialAdListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdShown(listener: LevelPlayInterstitialAdListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdShowFailed(
        listener: LevelPlayInterstitialAdListener,
        error: LevelPlayAdError,
        adInfo: LevelPlayAdInfo,
    ) {
    }

    @JvmStatic
    fun onAdClicked(listener: LevelPlayInterstitialAdListener, adInfo: LevelPlayAdInfo) {
    }
}
