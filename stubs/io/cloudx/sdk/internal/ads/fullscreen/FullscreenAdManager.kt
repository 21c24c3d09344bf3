// Stand-in for the CloudX SDK's fullscreen ad manager (its core is not in this repo): loads through the AdLoader,
// shows the loaded delegate and passes its events to the publisher's listeners.
package io.cloudx.sdk.internal.ads.fullscreen

import android.app.Activity
import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXFullscreenAdListener
import io.cloudx.sdk.internal.UnloadedErrorCloudXAd
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.ads.CXAdapterDelegate
import io.cloudx.sdk.internal.toDto
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.toCloudXError
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal interface FullscreenAdAdapterDelegate<E> : CXAdapterDelegate {
    val event: SharedFlow<E>
    fun show(activity: Activity, placement: String?, customData: String?)
}

internal enum class FullscreenAdEvent { Show, Hide, Click, Impression }

internal class FullscreenAdManager<D : FullscreenAdAdapterDelegate<E>, E>(
    rootCaller: String,
    private val adUnitId: String,
    private val adFormat: CloudXAdFormat,
    private val adLoader: AdLoader<D>,
    private val adapterDelegateEventToFullscreenAdEvent: (E, CloudXAd) -> FullscreenAdEvent?,
) {
    var listener: CloudXFullscreenAdListener? = null
    var revenueListener: CloudXAdRevenueListener? = null

    private val scope = ThreadUtils.createMainScope(rootCaller)
    private var loadJob: Job? = null
    private var loaded: D? = null

    fun isAdReady(): Boolean = loaded != null

    fun load() {
        if (loadJob?.isActive == true || loaded != null) return
        loadJob = scope.launch {
            when (val result = adLoader.load()) {
                is CXResult.Success -> {
                    val ad = result.value
                    loaded = ad
                    listener?.onAdLoaded(ad.toDto())
                    launch { ad.event.collect { onEvent(ad, it) } }
                }
                is CXResult.Failure -> listener?.onAdLoadFailed(adUnitId, result.error)
            }
        }
    }

    private fun onEvent(ad: D, event: E) {
        val dto = ad.toDto()
        when (adapterDelegateEventToFullscreenAdEvent(event, dto)) {
            FullscreenAdEvent.Show -> listener?.onAdDisplayed(dto)
            FullscreenAdEvent.Impression -> revenueListener?.onAdRevenuePaid(dto)
            FullscreenAdEvent.Click -> listener?.onAdClicked(dto)
            FullscreenAdEvent.Hide -> {
                loaded = null
                ad.destroy()
                listener?.onAdHidden(dto)
            }
            null -> Unit
        }
    }

    fun show(activity: Activity, placement: String?, customData: String?) {
        val ad = loaded
        if (ad == null) {
            listener?.onAdDisplayFailed(
                UnloadedErrorCloudXAd(adFormat, adUnitId, placement),
                CloudXErrorCode.ADAPTER_AD_NOT_READY.toCloudXError()
            )
            return
        }
        ad.show(activity, placement, customData)
    }

    fun destroy() {
        scope.cancel()
        listener = null
        revenueListener = null
        loaded?.destroy()
        loaded = null
    }
}
