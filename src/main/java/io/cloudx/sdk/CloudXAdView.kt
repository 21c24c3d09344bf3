/*
 * Abstract FrameLayout for inline ads, whose subclasses supply loading, auto-refresh start and
 * stop, listeners, placement and custom data.
 */
package io.cloudx.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout

/**
 * Lint is silenced because only the Context constructor exists, so the view can't be inflated from
 * XML.
 */
@SuppressLint("ViewConstructor")
abstract class CloudXAdView(context: Context) : FrameLayout(context),
    CloudXDestroyable {
    abstract var listener: CloudXAdViewListener?
    abstract var revenueListener: CloudXAdRevenueListener?

    abstract fun load()
    abstract fun startAutoRefresh()
    abstract fun stopAutoRefresh()
    abstract fun setPlacement(placement: String?)
    abstract fun setCustomData(customData: String?)
}
