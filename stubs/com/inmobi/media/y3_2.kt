// Stand-in for an internal class of the InMobi SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.inmobi.media

import android.view.ViewGroup


class y3_2 {
    companion object {
        fun a(y3: y3_2, parent: ViewGroup, vo: vo) {}
    }
}
