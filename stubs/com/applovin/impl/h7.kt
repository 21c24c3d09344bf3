// Stand-in for an internal class of the AppLovin SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.applovin.impl

import com.applovin.impl.sdk.ad.b
import com.applovin.impl.sdk.k


class h7 {
    companion object {
        fun b(sdk: k, value: String, ad: b) {}
    }
}
