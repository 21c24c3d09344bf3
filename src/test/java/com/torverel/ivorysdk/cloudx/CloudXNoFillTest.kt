package com.torverel.ivorysdk.cloudx

import android.app.Activity
import android.app.Application
import com.torverel.ivorysdk.core.BannerReference
import com.torverel.ivorysdk.core.PlatformHelper
import android.os.Looper
import io.cloudx.sdk.CloudX
import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.CloudXRewardedListener
import io.cloudx.sdk.internal.ApplicationContext
import io.cloudx.sdk.internal.CXReward
import io.cloudx.sdk.internal.CXSdk
import io.cloudx.sdk.internal.CXSdkContext
import io.cloudx.sdk.internal.ads.banner.BannerManagerFactory
import io.cloudx.sdk.internal.ads.fullscreen.interstitial.InterstitialManagerFactory
import io.cloudx.sdk.internal.ads.fullscreen.rewarded.RewardedManagerFactory
import io.cloudx.sdk.internal.bid.BidRequestProvider
import io.cloudx.sdk.internal.config.Config
import io.cloudx.sdk.internal.geo.GeoInfo
import io.cloudx.sdk.internal.initialization.AdapterFactories
import io.cloudx.sdk.internal.initialization.InitializationState
import io.cloudx.sdk.internal.privacy.PrivacyService
import io.cloudx.sdk.internal.tracker.EventTracker
import io.cloudx.sdk.internal.tracker.EventTrackerApi
import io.cloudx.sdk.internal.tracker.PayloadBuilder
import io.cloudx.sdk.internal.tracker.SessionMetricsTracker
import io.cloudx.sdk.internal.tracker.TrackingFieldResolver
import io.cloudx.sdk.internal.tracker.bulk.EventTrackerBulkApi
import io.cloudx.sdk.internal.tracker.metrics.MetricsTracker
import io.cloudx.sdk.internal.tracker.winloss.WinLossTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig

/** A banner and a rewarded ad asked for through the Ivory bridge run the CloudX managers' auction and report no fill. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class CloudXNoFillTest {

    private val failures = mutableListOf<Pair<String, CloudXErrorCode>>()
    private val bridgeFailures = mutableListOf<String>()

    @Before
    fun initializedSdk() {
        ApplicationContext(RuntimeEnvironment.getApplication())
        // Trackers get a cancelled scope, so they send nothing.
        val noSending = CoroutineScope(Job().apply { cancel() })
        val config = Config(
            accountId = "acc", appId = "app", auctionEndpointUrl = "https://auction.invalid",
            adUnits = mapOf(
                "banner" to Config.AdUnit.Banner("banner", 1000, 0, 1000, 30_000),
                "rewarded" to Config.AdUnit.Rewarded("rewarded", 1000, 0, 1000, CXReward(1, "coin")),
            ),
        )
        val session = SessionMetricsTracker()
        val resolver = TrackingFieldResolver()
        val geo = GeoInfo(emptyMap(), emptyMap())
        val privacy = PrivacyService(geo)
        val payload = runBlocking { PayloadBuilder.create("acc", "app", "key", "session", session, resolver, geo, privacy) }
        val bidRequests = BidRequestProvider(session, emptyList(), geo, privacy, "session")
        val metrics = MetricsTracker("acc", config.metrics, payload, EventTrackerBulkApi(), noSending)
        val events = EventTracker("acc", resolver, payload, EventTrackerApi("https://events.invalid"), EventTrackerBulkApi(), noSending)
        val adapters = AdapterFactories(emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap())
        val winLoss = WinLossTracker()
        CXSdk.instance.initState.value = InitializationState.Initialized(
            CXSdkContext(
                config, metrics,
                BannerManagerFactory("key", config, adapters, session, metrics, events, winLoss, resolver, bidRequests),
                InterstitialManagerFactory("key", config, adapters, session, metrics, events, winLoss, resolver, bidRequests),
                RewardedManagerFactory("key", config, adapters, session, metrics, events, winLoss, resolver, bidRequests),
                events,
            )
        )
    }

    @After
    fun uninitialize() {
        CXSdk.instance.deinitialize()
    }

    private val rewardedListener = object : CloudXRewardedListener {
        override fun onAdLoaded(cloudXAd: CloudXAd) {}
        override fun onAdLoadFailed(adUnitId: String, error: CloudXError) { failures += adUnitId to error.code }
        override fun onAdDisplayed(cloudXAd: CloudXAd) {}
        override fun onAdDisplayFailed(ad: CloudXAd, error: CloudXError) {}
        override fun onAdHidden(cloudXAd: CloudXAd) {}
        override fun onAdClicked(cloudXAd: CloudXAd) {}
        override fun onUserRewarded(ad: CloudXAd, reward: CloudXReward) {}
    }

    @Test
    fun bannerAndRewardedFromTheIvoryBridgeComeBackWithNoFill() {
        // The platform tracks activities from its first use on, as the app's start does.
        PlatformHelper.Instance.GetApplication()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bridge = object : CloudXAdModuleBridgeHelper() {
            override fun OnBannerLoadFailed(banner: BannerReference, message: String) {
                bridgeFailures += "banner: $message"
            }
        }
        val banner = bridge.LoadBanner(activity, "banner", 320f, 50f, null, JSONObject())
        bridge.ReloadBanner(banner)
        val rewarded = bridge.LoadRewardedVideo("rewarded") as CloudXRewardedAdReference
        // The bridge hands the failure to the native side through a super call, so it is seen where the
        // rewarded reference receives it.
        val reference = rewarded.GetRewardedAd().listener!!
        rewarded.GetRewardedAd().listener = object : CloudXRewardedListener by reference {
            override fun onAdLoadFailed(adUnitId: String, error: CloudXError) {
                bridgeFailures += "rewarded: ${error.message}"
                reference.onAdLoadFailed(adUnitId, error)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val noFill = CloudXErrorCode.NO_FILL.description
        assertEquals(listOf("banner: $noFill", "rewarded: $noFill"), bridgeFailures)
        assertEquals(false, bridge.IsRewardedVideoLoaded(rewarded))
        bridge.UnloadBanner(banner)
        bridge.UnloadRewardedVideo(rewarded)
    }

    @Test
    fun rewardedOnAnAdUnitOfAnotherTypeIsRefused() {
        val rewarded = CloudX.createRewarded("banner")
        rewarded.listener = rewardedListener
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("banner" to CloudXErrorCode.INVALID_AD_UNIT), failures)
        rewarded.destroy()
    }
}
