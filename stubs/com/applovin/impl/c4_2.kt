// Stand-in for an internal class of the AppLovin SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.applovin.impl

import android.view.View


class c4_2 {
    companion object {
        fun g(c4: c4_2, view: View, items: List<z2_2>) {}
        fun a(c4: c4_2, value: String, action: Runnable) {}
    }
}
