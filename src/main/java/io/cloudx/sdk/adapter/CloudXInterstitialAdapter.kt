/*
 * Destroyable interstitial adapter contract that loads an ad and shows it on an Activity.
 */
package io.cloudx.sdk.adapter

import android.app.Activity
import io.cloudx.sdk.CloudXDestroyable

interface CloudXInterstitialAdapter : CloudXDestroyable {
    fun load()
    fun show(activity: Activity)
}
