// Stand-ins for the CloudX SDK's banner adapter delegate and refresh timer (its core is not in this repo).
package io.cloudx.sdk.internal.ads.banner

import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.adapter.CloudXAdViewAdapter
import io.cloudx.sdk.adapter.CloudXAdViewAdapterListener
import io.cloudx.sdk.internal.ads.AdLifecycleTracker
import io.cloudx.sdk.internal.util.ThreadUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class BannerAdapterDelegateImpl(
    override val adFormat: CloudXAdFormat,
    override val adUnitId: String,
    override val networkName: String,
    override val networkPlacement: String?,
    override val revenue: Double,
    override val placement: String?,
    private val adLifecycleTracker: AdLifecycleTracker,
    createAdapter: (CloudXAdViewAdapterListener) -> CloudXAdViewAdapter,
) : BannerAdapterDelegate {
    private val scope = ThreadUtils.createMainScope("BannerAdapterDelegate")
    private val _event = MutableSharedFlow<BannerAdapterDelegateEvent>()
    private val _lastErrorEvent = MutableStateFlow<CloudXError?>(null)
    override val event: SharedFlow<BannerAdapterDelegateEvent> = _event
    override val lastErrorEvent: StateFlow<CloudXError?> = _lastErrorEvent

    private val adapter: CloudXAdViewAdapter = createAdapter(object : CloudXAdViewAdapterListener {
        override fun onLoad() { scope.launch { _event.emit(BannerAdapterDelegateEvent.Load) } }
        override fun onShow() { scope.launch { _event.emit(BannerAdapterDelegateEvent.Show) } }
        override fun onHide() { scope.launch { _event.emit(BannerAdapterDelegateEvent.Hide) } }
        override fun onClick() {
            scope.launch { _event.emit(BannerAdapterDelegateEvent.Click); adLifecycleTracker.trackClick() }
        }
        override fun onImpression() {
            scope.launch { _event.emit(BannerAdapterDelegateEvent.Impression); adLifecycleTracker.trackImpression() }
        }
        override fun onError(error: CloudXError) {
            scope.launch { _event.emit(BannerAdapterDelegateEvent.Error(error)); _lastErrorEvent.value = error }
        }
    })

    override suspend fun load(): Boolean {
        val evt = scope.async {
            event.first { it is BannerAdapterDelegateEvent.Load || it is BannerAdapterDelegateEvent.Error }
        }
        adapter.load()
        return evt.await() is BannerAdapterDelegateEvent.Load
    }

    override fun destroy() {
        scope.cancel()
        adapter.destroy()
    }
}

/** Counts the refresh delay only while the banner is visible and auto-refresh is on (or the check is bypassed). */
internal class BannerSuspendableTimer(private val bannerVisibility: StateFlow<Boolean>) {
    private val enabled = MutableStateFlow(false)
    private val bypass = MutableStateFlow(false)

    fun isAutoRefreshEnabled(): Boolean = enabled.value
    fun setBypassVisibilityCheck(value: Boolean) { bypass.value = value }
    fun resume() { enabled.value = true }
    fun pause() { enabled.value = false }
    fun destroy() { enabled.value = false }

    suspend fun awaitTimeout(millis: Long) {
        var left = millis
        val step = 250L
        while (left > 0) {
            combine(enabled, bannerVisibility, bypass) { on, visible, skip -> on && (visible || skip) }.first { it }
            delay(minOf(step, left))
            left -= step
        }
    }
}
