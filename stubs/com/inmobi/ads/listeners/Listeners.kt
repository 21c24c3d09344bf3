// Stand-ins for the InMobi SDK's ad listeners (the InMobi SDK is not served here).
package com.inmobi.ads.listeners

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.InMobiInterstitial

abstract class BannerAdEventListener {
    open fun onAdLoadSucceeded(ad: InMobiBanner, info: AdMetaInfo) {}
    /**
     * The banner here fires only this, always with NO_FILL; the other callbacks never run, unlike
     * with the InMobi SDK.
     */
    open fun onAdLoadFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {}
    open fun onAdFetchSuccessful(ad: InMobiBanner, info: AdMetaInfo) {}
    open fun onAdFetchFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {}
    open fun onAdDisplayed(ad: InMobiBanner) {}
    open fun onAdDismissed(ad: InMobiBanner) {}
    open fun onAdClicked(ad: InMobiBanner, clickParams: Map<Any, Any>) {}
    open fun onAdImpression(ad: InMobiBanner) {}
    open fun onUserLeftApplication(ad: InMobiBanner) {}
    open fun onRewardsUnlocked(ad: InMobiBanner, rewards: Map<Any, Any>) {}
}

abstract class InterstitialAdEventListener {
    open fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {}
    /**
     * Likewise the only callback the interstitial here fires.
     */
    open fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {}
    open fun onAdFetchSuccessful(ad: InMobiInterstitial, info: AdMetaInfo) {}
    open fun onAdFetchFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {}
    open fun onAdWillDisplay(ad: InMobiInterstitial) {}
    open fun onAdDisplayed(ad: InMobiInterstitial, info: AdMetaInfo) {}
    open fun onAdDisplayFailed(ad: InMobiInterstitial) {}
    open fun onAdDismissed(ad: InMobiInterstitial) {}
    open fun onAdClicked(ad: InMobiInterstitial, map: Map<Any, Any>) {}
    open fun onAdImpression(ad: InMobiInterstitial) {}
    open fun onUserLeftApplication(ad: InMobiInterstitial) {}
    open fun onRewardsUnlocked(ad: InMobiInterstitial, rewards: Map<Any, Any>) {}
}
