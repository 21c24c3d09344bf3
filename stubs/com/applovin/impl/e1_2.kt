// Stand-in for an internal class of the AppLovin SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.applovin.impl

import androidx.browser.customtabs.CustomTabsSession
import com.applovin.impl.sdk.ad.b


class e1_2 {
    companion object {
        fun b(e1: e1_2, ad: b, session: CustomTabsSession) {}
        fun a(e1: e1_2, ads: List<b>, session: CustomTabsSession) {}
    }
}
