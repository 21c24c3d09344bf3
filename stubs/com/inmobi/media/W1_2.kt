// Stand-in for an internal class of the InMobi SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.inmobi.media

import com.inmobi.ads.InMobiAudio


class W1_2 {
    companion object {
        fun a(w1: W1_2) {}
        fun a(w1: W1_2, audio: InMobiAudio) {}
    }
}
