// Stand-in for the AppLovin SDK's full-screen ad activity (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.applovin.adview

class AppLovinFullscreenActivity {
    companion object {
        fun b(activity: AppLovinFullscreenActivity) {}
    }
}
