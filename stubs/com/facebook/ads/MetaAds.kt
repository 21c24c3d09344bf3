// Stand-ins for Meta Audience Network (not served here): a load never fills.
package com.facebook.ads

import android.content.Context

interface Ad

class AdError(val errorCode: Int, val errorMessage: String)

interface RewardedInterstitialAdListener {
    fun onAdLoaded(ad: Ad?)
    fun onError(ad: Ad?, adError: AdError?)
    fun onAdClicked(ad: Ad?)
    fun onLoggingImpression(ad: Ad?)
    fun onRewardedInterstitialCompleted()
    fun onRewardedInterstitialClosed()
}

class RewardedInterstitialAd(context: Context, placementId: String) : Ad {
    val isAdLoaded: Boolean get() = false
    val isAdInvalidated: Boolean get() = false

    inner class LoadConfigBuilder {
        internal var listener: RewardedInterstitialAdListener? = null
        fun withAdListener(listener: RewardedInterstitialAdListener): LoadConfigBuilder = apply { this.listener = listener }
        fun withBid(bidPayload: String): LoadConfigBuilder = this
        fun build(): LoadConfigBuilder = this
    }

    fun buildLoadAdConfig(): LoadConfigBuilder = LoadConfigBuilder()

    /**
     * Always reports a no-fill error to the listener within this call, unlike the Meta SDK, which
     * requests an ad and may load one.
     */
    fun loadAd(config: LoadConfigBuilder) {
        config.listener?.onError(this, AdError(1001, "No fill"))
    }

    fun show(): Boolean = false
    fun destroy() {}
}
