// Stand-in for an internal class of the AppLovin SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.applovin.impl.mediation.ads

import com.applovin.impl.z2_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

class MaxFullscreenAdImpl {
    companion object {
        fun m(ad: MaxFullscreenAdImpl) {}
    }

    class b {
        companion object {
            fun a(b: b, z2: z2_2, ad: MaxAd) {}
            fun b(b: b, adUnitId: String, error: MaxError) {}
            fun c(b: b) {}
        }
    }
}
