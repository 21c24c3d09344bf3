/*
 * Wraps one rewarded ad unit for the public API: a coroutine waits for SDK initialization,
 * validates the unit id, then either builds a RewardedManager or stores the validation error, and
 * issues the first load. Later load and show calls go to the manager when it exists, report the
 * stored error if validation failed, or report NOT_INITIALIZED. This class posts its own listener
 * callbacks on the scope instead of calling them inline, and destroy cancels the scope so neither
 * pending setup nor queued callbacks run.
 */
package io.cloudx.sdk.internal.ads.fullscreen.rewarded

import android.app.Activity
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXRewardedAd
import io.cloudx.sdk.CloudXRewardedListener
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.CXSdk
import io.cloudx.sdk.internal.UnloadedErrorCloudXAd
import io.cloudx.sdk.internal.config.validateRewardedAdUnit
import io.cloudx.sdk.internal.initialization.InitializationState
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.guardDestroyed
import io.cloudx.sdk.toCloudXError
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class CXRewardedAd(private val adUnitId: String) : CloudXRewardedAd {

    private val logger = CXLogger.forAdUnit("CXRewardedAd", adUnitId)
    /**
     * Callbacks started with scope.launch run on this scope, so they arrive asynchronously and
     * stop once destroy cancels it.
     */
    private val scope = ThreadUtils.createMainScope("CXRewardedAd")

    @Volatile
    private var isDestroyed = false

    override var listener: CloudXRewardedListener? = null
        set(value) {
            field = value
            // Forwards to the manager if it exists; otherwise initJob copies the current value
            // when it creates the manager, so a listener set at any time reaches it.
            rewardedManager?.listener = value
        }

    override var revenueListener: CloudXAdRevenueListener? = null
        set(value) {
            field = value
            rewardedManager?.revenueListener = value
        }

    /**
     * Only initJob sets these, and it sets at most one of them, depending on whether validation
     * succeeded.
     */
    private var adUnitError: CloudXError? = null
    private var rewardedManager: RewardedManager? = null

    // Waits for SDK initialization, resolves the ad unit, then triggers the first load.
    private val initJob = scope.launch {
        // Suspends until the init state flow emits Initialized; the cast cannot fail because the
        // predicate accepts only that type.
        val ready = CXSdk.instance.initState.first { it is InitializationState.Initialized }
            as InitializationState.Initialized
        val sdkContext = ready.sdkContext

        when (val result = sdkContext.config.validateRewardedAdUnit(adUnitId)) {
            is CXResult.Success -> {
                rewardedManager = sdkContext.rewardedManagerFactory.createRewardedManager(result.value).apply {
                    listener = this@CXRewardedAd.listener
                    revenueListener = this@CXRewardedAd.revenueListener
                }
            }
            is CXResult.Failure -> {
                val error = result.error
                adUnitError = error
                logger.e(error.formattedMessage)
            }
        }

        // Runs the automatic first load, which reports adUnitError to the listener instead if
        // validation failed.
        load()
    }

    override fun load() {
        logger.i("load()")
        if (guardDestroyed(isDestroyed, logger, "load")) return

        adUnitError?.let { error ->
            scope.launch { listener?.onAdLoadFailed(adUnitId, error) }
            return
        }
        rewardedManager?.let { it.load(); return }
        // Only Uninitialized is reported; in any other state load does nothing here, because
        // initJob calls load itself once initialization completes.
        if (CXSdk.instance.initState.value is InitializationState.Uninitialized) {
            val error = CloudXErrorCode.NOT_INITIALIZED.toCloudXError()
            logger.e(error.formattedMessage)
            scope.launch { listener?.onAdLoadFailed(adUnitId, error) }
        }
    }

    /**
     * False until initJob has created the manager.
     */
    override fun isAdReady(): Boolean = rewardedManager?.isAdReady() ?: false

    override fun show(activity: Activity, placement: String?, customData: String?) {
        logger.i("show(activity)")
        if (guardDestroyed(isDestroyed, logger, "show")) return

        adUnitError?.let { error ->
            scope.launch {
                listener?.onAdDisplayFailed(
                    error = error,
                    ad = UnloadedErrorCloudXAd(
                        adUnitId = adUnitId,
                        adFormat = CloudXAdFormat.REWARDED,
                        placement = placement
                    ),
                )
            }
            return
        }

        rewardedManager?.let { manager ->
            manager.show(activity, placement, customData)
            return
        }

        // Unlike load, any state other than Initialized fails, since initJob never replays a show
        // requested before the manager exists.
        if (CXSdk.instance.initState.value !is InitializationState.Initialized) {
            val error = CloudXErrorCode.NOT_INITIALIZED.toCloudXError()
            logger.e(error.formattedMessage)
            scope.launch {
                listener?.onAdDisplayFailed(
                    error = error,
                    ad = UnloadedErrorCloudXAd(
                        adUnitId = adUnitId,
                        adFormat = CloudXAdFormat.REWARDED,
                        placement = placement
                    ),
                )
            }
        }
    }

    override fun destroy() {
        logger.i("destroy()")
        if (guardDestroyed(isDestroyed, logger, "destroy")) return
        // The flag is set first so later calls stop at the guard; cancelling initJob and the scope
        // keeps a late initialization from creating a manager after destroy.
        isDestroyed = true
        initJob.cancel()
        scope.cancel()
        // Clearing the listeners through their setters also detaches them from the manager before
        // it is destroyed.
        listener = null
        revenueListener = null
        rewardedManager?.destroy()
        rewardedManager = null
    }
}
