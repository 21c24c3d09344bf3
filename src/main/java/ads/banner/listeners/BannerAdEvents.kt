/*
 * Each of the six functions takes the listener and the ad info, plus an error on load failure, and
 * ignores them, so every call has no effect. @JvmStatic lets Java callers invoke them as static
 * methods.
 */
package ads.banner.listeners

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

/**
 * No-op handlers for optional banner listener callbacks.
 */
object BannerAdEvents {

    @JvmStatic
    fun onAdLoaded(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdClicked(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    /**
     * Here the error comes after the ad info, the reverse of the interstitial show-failure
     * handler.
     */
    @JvmStatic
    fun onAdLoadFailed(
        listener: LevelPlayBannerAdViewListener,
        adInfo: LevelPlayAdInfo,
        error: LevelPlayAdError
    ) {
    }

    @JvmStatic
    fun onAdExpanded(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdCollapsed(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdLeftApplication(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }
}
