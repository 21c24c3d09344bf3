// Stand-in for an internal class of the AppLovin SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.applovin.impl.adview

class a_2 {
    companion object {
        fun o(view: a_2, first: String, second: String) {}
    }
}
