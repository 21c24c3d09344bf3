// Stand-in for the InMobi SDK's audio ad (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.inmobi.ads

class InMobiAudio {
    companion object {
        fun a(audio: InMobiAudio) {}
    }
}
