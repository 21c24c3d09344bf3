// Stand-ins for the CloudX SDK's public listener and ad interfaces (its core is not in this repo).
package io.cloudx.sdk

interface CloudXDestroyable {
    fun destroy()
}

interface CloudXAdRevenueListener {
    fun onAdRevenuePaid(cloudXAd: CloudXAd)
}

interface CloudXAdViewListener {
    fun onAdLoaded(cloudXAd: CloudXAd)
    fun onAdLoadFailed(placement: String, error: CloudXError)
    fun onAdClicked(cloudXAd: CloudXAd)
    fun onAdExpanded(cloudXAd: CloudXAd)
    fun onAdCollapsed(cloudXAd: CloudXAd)
}

interface CloudXFullscreenAdListener {
    fun onAdLoaded(cloudXAd: CloudXAd)
    fun onAdLoadFailed(adUnitId: String, error: CloudXError)
    fun onAdDisplayed(cloudXAd: CloudXAd)
    fun onAdDisplayFailed(ad: CloudXAd, error: CloudXError)
    fun onAdHidden(cloudXAd: CloudXAd)
    fun onAdClicked(cloudXAd: CloudXAd)
}

interface CloudXInterstitialListener : CloudXFullscreenAdListener

interface CloudXRewardedListener : CloudXFullscreenAdListener {
    fun onUserRewarded(ad: CloudXAd, reward: CloudXReward)
}

interface CloudXReward {
    val amount: Int
    val label: String
}

interface CloudXInterstitialAd : CloudXFullscreenAd<CloudXInterstitialListener>

interface CloudXRewardedAd : CloudXFullscreenAd<CloudXRewardedListener>
