// Stand-in for an internal class of the InMobi SDK (not served here); app.dispatch4.StringUtils only appends one to a string,
// and the ad-dispatch runnables call a and d with the SDK's own kinds, which nothing here makes (they do nothing).
package com.inmobi.media

class ci {
    companion object {
        fun a(ci: ci) {}
        fun d(ci: ci, value: String) {}
    }
}
