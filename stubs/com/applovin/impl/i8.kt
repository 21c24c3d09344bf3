// Stand-in for an internal class of the AppLovin SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.applovin.impl

import com.applovin.impl.sdk.network.e
import com.applovin.sdk.AppLovinPostbackListener


class i8 {
    companion object {
        fun d(i8: i8, request: e, listener: AppLovinPostbackListener) {}
    }
}
