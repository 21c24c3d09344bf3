/*
 * Adapts a StaticFullscreenAd built from bid markup to the CloudX rewarded adapter interface.
 * load, show and destroy go straight to the wrapped ad, and its callbacks are relayed one to one
 * to the CloudX listener, except that completion becomes a reward.
 */
package io.cloudx.adapter.cloudx

import android.app.Activity
import android.content.Context

import b3.StaticFullscreenAd
import b3.StaticFullscreenAdListener

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.adapter.CloudXRewardedAdapter
import io.cloudx.sdk.adapter.CloudXRewardedAdapterListener
import io.cloudx.sdk.toCloudXError

internal class StaticBidRewarded(
    context: Context,
    adm: String,
    private val reward: CloudXReward,
    listener: CloudXRewardedAdapterListener
) :
    CloudXRewardedAdapter {

    /**
     * Built together with the adapter, so adm and the listener are fixed for its life and load
     * takes no arguments.
     */
    private val staticFullscreenAd = StaticFullscreenAd(
        context = context,
        adm = adm,
        listener = object : StaticFullscreenAdListener {
            override fun onClick() {
                listener.onClick()
            }

            override fun onComplete() {
                // Completion is the only event that grants a reward, and it is always the reward
                // passed to the constructor.
                listener.onUserRewarded(reward)
            }

            override fun onHide() {
                listener.onHide()
            }

            override fun onImpression() {
                listener.onImpression()
            }

            override fun onLoad() {
                listener.onLoad()
            }

            override fun onLoadError() {
                // Load and show failures both map to ADAPTER_INTERNAL_ERROR with no message, so
                // the CloudX side cannot tell them apart.
                listener.onError(CloudXErrorCode.ADAPTER_INTERNAL_ERROR.toCloudXError())
            }

            override fun onShow() {
                listener.onShow()
            }

            override fun onShowError() {
                listener.onError(CloudXErrorCode.ADAPTER_INTERNAL_ERROR.toCloudXError())
            }
        }
    )

    override fun destroy() {
        staticFullscreenAd.destroy()
    }

    override fun load() {
        staticFullscreenAd.load()
    }

    override fun show(activity: Activity) {
        // The activity is not needed to show the static ad
        staticFullscreenAd.show()
    }
}
