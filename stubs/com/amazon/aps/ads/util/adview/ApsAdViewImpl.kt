// Stand-in for an internal class of the Amazon APS SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.amazon.aps.ads.util.adview

import android.webkit.ValueCallback


class ApsAdViewImpl {
    companion object {
        fun e(view: ApsAdViewImpl, script: String, callback: ValueCallback<Boolean>) {}
    }
}
