// Stand-ins for the CloudX SDK's interstitial ad, manager and adapter delegate (its core is not in this repo),
// shaped like the rewarded ones beside them.
package io.cloudx.sdk.internal.ads.fullscreen.interstitial

import android.app.Activity
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXInterstitialAd
import io.cloudx.sdk.CloudXInterstitialListener
import io.cloudx.sdk.adapter.CloudXInterstitialAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener
import io.cloudx.sdk.internal.CXSdk
import io.cloudx.sdk.internal.UnloadedErrorCloudXAd
import io.cloudx.sdk.internal.ads.AdLifecycleTracker
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdAdapterDelegate
import io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdEvent
import io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdManager
import io.cloudx.sdk.internal.config.validateInterstitialAdUnit
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.toCloudXError
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class CXInterstitialAd(private val adUnitId: String) : CloudXInterstitialAd {
    private val scope = ThreadUtils.createMainScope("CXInterstitialAd")
    private var manager: InterstitialManager? = null

    override var listener: CloudXInterstitialListener? = null
        set(value) { field = value; manager?.listener = value }
    override var revenueListener: CloudXAdRevenueListener? = null
        set(value) { field = value; manager?.revenueListener = value }

    private fun manager(): CXResult<InterstitialManager> {
        manager?.let { return CXResult.Success(it) }
        val sdkContext = CXSdk.instance.sdkContext
            ?: return CXResult.Failure(CloudXErrorCode.NOT_INITIALIZED.toCloudXError())
        return sdkContext.config.validateInterstitialAdUnit(adUnitId).map {
            sdkContext.interstitialManagerFactory.createInterstitialManager(it).also { m ->
                m.listener = listener
                m.revenueListener = revenueListener
                manager = m
            }
        }
    }

    override fun load() {
        when (val m = manager()) {
            is CXResult.Success -> m.value.load()
            is CXResult.Failure -> scope.launch { listener?.onAdLoadFailed(adUnitId, m.error) }
        }
    }

    override fun isAdReady(): Boolean = manager?.isAdReady() ?: false

    override fun show(activity: Activity, placement: String?, customData: String?) {
        manager?.show(activity, placement, customData) ?: listener?.onAdDisplayFailed(
            UnloadedErrorCloudXAd(CloudXAdFormat.INTERSTITIAL, adUnitId, placement),
            CloudXErrorCode.ADAPTER_AD_NOT_READY.toCloudXError()
        )
    }

    override fun destroy() {
        scope.cancel()
        manager?.destroy()
        manager = null
    }
}

internal enum class InterstitialAdapterDelegateEvent { Load, Show, Impression, Click, Hide, Error }

internal interface InterstitialAdapterDelegate : FullscreenAdAdapterDelegate<InterstitialAdapterDelegateEvent>

internal class InterstitialManager(
    private val adUnitId: String,
    adLoader: AdLoader<InterstitialAdapterDelegate>,
) : CloudXInterstitialAd {
    private val fullscreenAdManager = FullscreenAdManager(
        rootCaller = "InterstitialManager",
        adUnitId = adUnitId,
        adFormat = CloudXAdFormat.INTERSTITIAL,
        adLoader = adLoader,
        adapterDelegateEventToFullscreenAdEvent = { event, _ ->
            when (event) {
                InterstitialAdapterDelegateEvent.Show -> FullscreenAdEvent.Show
                InterstitialAdapterDelegateEvent.Impression -> FullscreenAdEvent.Impression
                InterstitialAdapterDelegateEvent.Click -> FullscreenAdEvent.Click
                InterstitialAdapterDelegateEvent.Hide -> FullscreenAdEvent.Hide
                else -> null
            }
        },
    )

    override var listener: CloudXInterstitialListener? = null
        set(value) { field = value; fullscreenAdManager.listener = value }
    override var revenueListener: CloudXAdRevenueListener? = null
        set(value) { field = value; fullscreenAdManager.revenueListener = value }

    override fun load() = fullscreenAdManager.load()
    override fun isAdReady() = fullscreenAdManager.isAdReady()
    override fun show(activity: Activity, placement: String?, customData: String?) =
        fullscreenAdManager.show(activity, placement, customData)
    override fun destroy() = fullscreenAdManager.destroy()
}

internal class InterstitialAdapterDelegateImpl(
    override val adUnitId: String,
    override val networkName: String,
    override val networkPlacement: String?,
    override val revenue: Double,
    private val adLifecycleTracker: AdLifecycleTracker,
    private val trackPlacementAndCustomData: (placement: String?, customData: String?) -> Unit,
    createInterstitialAdapter: (CloudXInterstitialAdapterListener) -> CloudXInterstitialAdapter,
) : InterstitialAdapterDelegate {
    override var placement: String? = null
        private set
    override val adFormat: CloudXAdFormat = CloudXAdFormat.INTERSTITIAL

    private val scope = ThreadUtils.createMainScope("InterstitialAdapterDelegate")
    private val _event = MutableSharedFlow<InterstitialAdapterDelegateEvent>()
    private val _lastErrorEvent = MutableStateFlow<CloudXError?>(null)
    override val event: SharedFlow<InterstitialAdapterDelegateEvent> = _event
    override val lastErrorEvent: StateFlow<CloudXError?> = _lastErrorEvent

    private val adapter: CloudXInterstitialAdapter = createInterstitialAdapter(object : CloudXInterstitialAdapterListener {
        override fun onLoad() { scope.launch { _event.emit(InterstitialAdapterDelegateEvent.Load) } }
        override fun onShow() { scope.launch { _event.emit(InterstitialAdapterDelegateEvent.Show) } }
        override fun onHide() { scope.launch { _event.emit(InterstitialAdapterDelegateEvent.Hide) } }
        override fun onClick() {
            scope.launch { _event.emit(InterstitialAdapterDelegateEvent.Click); adLifecycleTracker.trackClick() }
        }
        override fun onImpression() {
            scope.launch { _event.emit(InterstitialAdapterDelegateEvent.Impression); adLifecycleTracker.trackImpression() }
        }
        override fun onError(error: CloudXError) {
            scope.launch { _event.emit(InterstitialAdapterDelegateEvent.Error); _lastErrorEvent.value = error }
        }
    })

    override suspend fun load(): Boolean {
        val evt = scope.async {
            event.first { it == InterstitialAdapterDelegateEvent.Load || it == InterstitialAdapterDelegateEvent.Error }
        }
        adapter.load()
        return evt.await() == InterstitialAdapterDelegateEvent.Load
    }

    override fun show(activity: Activity, placement: String?, customData: String?) {
        this.placement = placement
        trackPlacementAndCustomData(placement, customData)
        adapter.show(activity)
    }

    override fun destroy() {
        scope.cancel()
        adapter.destroy()
    }
}
