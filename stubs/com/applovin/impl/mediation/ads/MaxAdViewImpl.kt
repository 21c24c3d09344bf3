// Stand-in for an internal class of the AppLovin SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.applovin.impl.mediation.ads

import com.applovin.impl.i


class MaxAdViewImpl {
    companion object {
        fun l(view: MaxAdViewImpl, a3: a_2.a_3, i: i) {}
    }
}
