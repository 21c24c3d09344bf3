// Stand-in for an internal class of the AppLovin SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.applovin.impl

import android.webkit.WebView


class l8 {
    companion object {
        fun d(view: WebView, value: String, q4: q4_2) {}
    }
}
