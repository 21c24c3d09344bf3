// Stand-in for an internal class of the InMobi SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.inmobi.media

import android.content.Context
import android.view.WindowInsets


class J5 {
    companion object {
        fun a(map: LinkedHashMap<*, *>, context: Context) {}
        fun a(value: Int?, context: Context) {}
        fun b(insets: WindowInsets, context: Context) {}
    }
}
