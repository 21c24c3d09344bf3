// Stand-in for an internal class of the InMobi SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.inmobi.media

import android.app.Activity
import android.content.Context


class ja {
    companion object {
        fun a(ja: ja, la: la, activity: Activity) {}
        fun a(ja: ja, ci: ci, context: Context) {}
    }
}
