/*
 * Wraps a rewarded ad adapter and turns its listener callbacks into events on a shared flow,
 * emitted from a main-thread scope. Clicks, impressions and rewards are also reported to the
 * lifecycle tracker, and the newest error is kept. load() starts waiting for the first Load or
 * Error event, then calls the adapter's load and reports whether Load came first. show() records
 * the placement and custom data before asking the adapter to show. destroy() cancels the scope, so
 * callbacks after it emit nothing.
 */
package io.cloudx.sdk.internal.ads.fullscreen.rewarded

import android.app.Activity

import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.adapter.CloudXRewardedAdapter
import io.cloudx.sdk.adapter.CloudXRewardedAdapterListener
import io.cloudx.sdk.internal.ads.AdLifecycleTracker
import io.cloudx.sdk.internal.util.ThreadUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class RewardedAdapterDelegateImpl(

    override val adUnitId: String,
    override val networkName: String,
    override val networkPlacement: String?,
    override val revenue: Double,

    private val adLifecycleTracker: AdLifecycleTracker,
    private val trackPlacementAndCustomData: (placement: String?, customData: String?) -> Unit,
    createRewardedAdapter: (CloudXRewardedAdapterListener) -> CloudXRewardedAdapter

) : RewardedAdapterDelegate {

    private var _placement: String? = null

    override val placement: String?
        get() = _placement

    override val adFormat: CloudXAdFormat = CloudXAdFormat.REWARDED

    private val scope = ThreadUtils.createMainScope(tag = "RewardedAdapterDelegate")
    /**
     * With no replay and no buffer, emit suspends until current collectors take the event, and an
     * event emitted while nobody collects is dropped.
     */
    private val _event = MutableSharedFlow<RewardedAdapterDelegateEvent>(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    private val _lastErrorEvent = MutableStateFlow<CloudXError?>(null)

    override val event: SharedFlow<RewardedAdapterDelegateEvent> = _event
    override val lastErrorEvent: StateFlow<CloudXError?> = _lastErrorEvent

    private val rewardedAdapter: CloudXRewardedAdapter

    init {
        // The listener is built first and handed to the factory, so the adapter can report
        // callbacks as soon as it exists.
        rewardedAdapter = createRewardedAdapter(createAdapterListener())
    }

    private fun createAdapterListener() = object : CloudXRewardedAdapterListener {

        override fun onLoad() {
            scope.launch {
                _event.emit(RewardedAdapterDelegateEvent.Load)
            }
        }

        override fun onShow() {
            scope.launch {
                _event.emit(RewardedAdapterDelegateEvent.Show)
            }
        }

        override fun onHide() {
            scope.launch {
                _event.emit(RewardedAdapterDelegateEvent.Hide)
            }
        }

        override fun onClick() {
            scope.launch {
                _event.emit(RewardedAdapterDelegateEvent.Click)
                // Tracking runs only after collectors have received the Click event, because emit
                // may suspend until then.
                adLifecycleTracker.trackClick()
            }
        }

        override fun onImpression() {
            scope.launch {
                _event.emit(RewardedAdapterDelegateEvent.Impression)
                adLifecycleTracker.trackImpression()
            }
        }

        override fun onUserRewarded(reward: CloudXReward) {
            scope.launch {
                _event.emit(RewardedAdapterDelegateEvent.Reward(reward))
                adLifecycleTracker.trackReward()
            }
        }

        override fun onError(error: CloudXError) {
            scope.launch {
                _event.emit(RewardedAdapterDelegateEvent.Error(error))
                // Only the newest error is kept, and it is set after collectors have received the
                // Error event.
                _lastErrorEvent.value = error
            }
        }
    }

    override fun destroy() {
        scope.cancel()
        rewardedAdapter.destroy()
    }

    override suspend fun load(): Boolean {
        // The wait starts before the adapter's load() is called, because a Load or Error emitted
        // with no collector would be lost.
        val evtJob = scope.async {
            event.first { it is RewardedAdapterDelegateEvent.Load || it is RewardedAdapterDelegateEvent.Error }
        }

        rewardedAdapter.load()

        // If destroy() cancels the scope during the wait, await throws CancellationException
        // instead of returning false.
        val evt = evtJob.await()
        return evt is RewardedAdapterDelegateEvent.Load
    }

    override fun show(activity: Activity, placement: String?, customData: String?) {
        // The placement getter returns this value from now on, even while the ad is still showing.
        _placement = placement
        trackPlacementAndCustomData(placement, customData)
        rewardedAdapter.show(activity)
    }
}
