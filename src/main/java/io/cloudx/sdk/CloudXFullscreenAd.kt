package io.cloudx.sdk

import android.app.Activity

interface CloudXFullscreenAd<out T: CloudXFullscreenAdListener> :
    CloudXDestroyable {
    val isAdReady: Boolean
    fun load()
    /**
     * Both overloads delegate to the three-argument show and pass null for omitted values.
     */
    fun show(activity: Activity) = show(activity, null, null)
    fun show(activity: Activity, placement: String?) = show(activity, placement, null)
    fun show(activity: Activity, placement: String?, customData: String?)
    val listener: T?
    fun setListener(listener: @UnsafeVariance T?)
    val revenueListener: CloudXAdRevenueListener?
    fun setRevenueListener(listener: CloudXAdRevenueListener?)

}
