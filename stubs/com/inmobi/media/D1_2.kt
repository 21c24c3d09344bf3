// Stand-in for an internal class of the InMobi SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.inmobi.media

import android.content.Context


class D1_2 {
    companion object {
        fun a(context: Context, d1: D1_2) {}
    }
}
