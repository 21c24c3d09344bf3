// Stand-in for the Moloco ad SDK's holder of the shared bid-response parser (ad SDK, not served), made lazily.
package com.moloco.sdk.internal.ortb

object c_2 {
    @JvmField
    val a: Lazy<b> = lazy { b() }
}
