// Stand-in for the CloudX SDK's entry object and its initialization types (its core is not in this repo).
// No CloudX service is reached: initialization reports failure, so the ads made here never fill.
package io.cloudx.sdk

import android.content.Context
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.CXSdk
import io.cloudx.sdk.internal.ads.fullscreen.rewarded.CXRewardedAd
import io.cloudx.sdk.internal.initialization.InitializationState
import io.cloudx.sdk.internal.ApplicationContext
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.ads.banner.CXAdView
import io.cloudx.sdk.internal.ads.fullscreen.interstitial.CXInterstitialAd

class CloudXInitializationConfiguration private constructor(val appKey: String) {
    class Builder(private val appKey: String) {
        fun build() = CloudXInitializationConfiguration(appKey)
    }

    companion object {
        @JvmStatic
        fun builder(appKey: String) = Builder(appKey)
    }
}

class CloudXSdkConfiguration

interface CloudXInitializationListener {
    fun onInitialized(cloudXSdkConfiguration: CloudXSdkConfiguration)
    fun onInitializationFailed(cloudXError: CloudXError)
}

object CloudX {
    /**
     * Unlike the real SDK, which initializes and calls onInitialized on success, this ignores the
     * configuration and always fails; Uninitialized leaves sdkContext null, so banner and
     * interstitial loads report NOT_INITIALIZED.
     */
    @JvmStatic
    fun initialize(configuration: CloudXInitializationConfiguration, listener: CloudXInitializationListener?) {
        CXSdk.instance.initState.value = InitializationState.Uninitialized
        listener?.onInitializationFailed(
            CloudXErrorCode.NETWORK_ERROR.toCloudXError("CloudX service is not available")
        )
    }

    @JvmStatic
    fun setMinLogLevel(level: CloudXLogLevel) {
        CXLogger.minLogLevel = level
    }

    @JvmStatic
    fun createBanner(adUnitId: String): CloudXAdView = CXAdView(ApplicationContext(), adUnitId, AdType.Banner.Standard)

    @JvmStatic
    fun createMREC(adUnitId: String): CloudXAdView = CXAdView(ApplicationContext(), adUnitId, AdType.Banner.MREC)

    @JvmStatic
    fun createRewarded(adUnitId: String): CloudXRewardedAd = CXRewardedAd(adUnitId)

    @JvmStatic
    fun createInterstitial(adUnitId: String): CloudXInterstitialAd = CXInterstitialAd(adUnitId)
}
