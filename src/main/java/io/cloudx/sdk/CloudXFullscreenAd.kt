/*
 * Contract for fullscreen ads that load, report readiness and show on a given Activity; the
 * shorter show overloads pass null for the missing placement and custom data.
 */
package io.cloudx.sdk

import android.app.Activity

interface CloudXFullscreenAd<out T: CloudXFullscreenAdListener> :
    CloudXDestroyable {
    fun isAdReady(): Boolean
    fun load()
    fun show(activity: Activity) = show(activity, null, null)
    fun show(activity: Activity, placement: String?) = show(activity, placement, null)
    fun show(activity: Activity, placement: String?, customData: String?)
    var listener: @UnsafeVariance T?
    var revenueListener: CloudXAdRevenueListener?

}
