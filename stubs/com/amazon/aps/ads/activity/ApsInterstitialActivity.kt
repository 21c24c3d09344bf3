// Stand-in for the Amazon APS SDK's interstitial activity (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.amazon.aps.ads.activity

class ApsInterstitialActivity {
    companion object {
        fun b(activity: ApsInterstitialActivity) {}
    }
}
