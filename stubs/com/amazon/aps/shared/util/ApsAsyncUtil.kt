// Stand-in for an internal class of the Amazon APS SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.amazon.aps.shared.util

class ApsAsyncUtil {
    interface ApsExecutionListener

    companion object {
        fun a(listener: ApsExecutionListener, result: ApsResult, value: Any?) {}
    }
}
