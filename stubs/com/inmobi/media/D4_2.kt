// Stand-in for an internal class of the InMobi SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.inmobi.media

class D4_2 {
    companion object {
        fun a(d4: D4_2) {}
    }
}
