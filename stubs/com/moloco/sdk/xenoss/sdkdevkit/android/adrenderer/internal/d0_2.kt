// Stand-in for the Moloco ad SDK's renderer helper (ad SDK, not served): its table of hex digits.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

object d0_2 {
    @JvmField
    val a: CharArray = "0123456789abcdef".toCharArray()
}
