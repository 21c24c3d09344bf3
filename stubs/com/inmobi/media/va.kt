// Stand-in for an internal class of the InMobi SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.inmobi.media

class va {
    companion object {
        fun a(ci: ci, va: va, value: String) {}
    }
}
