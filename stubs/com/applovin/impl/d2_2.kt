// Stand-in for an internal class of the AppLovin SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.applovin.impl

class d2_2 {
    companion object {
        fun b(d2: d2_2, c2: c2_2, items: List<e2_2>) {}
    }
}
