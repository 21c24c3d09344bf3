/*
 * Callbacks an adapter uses to attach or detach its banner View.
 */
package io.cloudx.sdk.adapter

import android.view.View

interface CloudXAdViewAdapterContainer {
    fun onAdd(bannerView: View)
    fun onRemove(bannerView: View)
}
