// Stand-in for an internal class of the InMobi SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.inmobi.media

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus


class Dk {
    companion object {
        fun a(dk: Dk, value: gk) {}
        fun a(dk: Dk, value: String) {}
        fun a(dk: Dk, status: InMobiAdRequestStatus) {}
        fun a(dk: Dk, value: V1) {}
        fun a(dk: Dk, info: AdMetaInfo) {}
        fun a(l1: l1_2, dk: Dk, status: InMobiAdRequestStatus) {}
    }
}
