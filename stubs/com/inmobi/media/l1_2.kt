// Stand-in for an internal class of the InMobi SDK (not served here); app.dispatch4.StringUtils only appends one to a string,
// and the ad-dispatch runnables call a with the SDK's own kinds, which nothing here makes (it does nothing).
package com.inmobi.media

class l1_2 {
    companion object {
        fun a(l1: l1_2, value: gk) {}
        fun a(l1: l1_2, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {}
    }
}
