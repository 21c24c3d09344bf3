// Stand-in for an internal class of the Smaato SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.smaato.sdk.core.util.appbackground

class AppBackgroundAwareScheduler {
    companion object {
        fun a(scheduler: AppBackgroundAwareScheduler) {}
    }
}
