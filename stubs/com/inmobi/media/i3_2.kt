// Stand-in for an internal class of the InMobi SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.inmobi.media

class i3_2 {
    companion object {
        fun a(s2: S2_2, i3: i3_2) {}
    }
}
