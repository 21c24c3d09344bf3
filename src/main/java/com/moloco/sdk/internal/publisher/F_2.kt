package com.moloco.sdk.internal.publisher

import android.content.Context
import android.content.SharedPreferences
import com.lansano.otpublishers.headless.Internal.Log.OTLogger

/**
 * Merged helper. Here only b0: the "data" preferences where the review prompt keeps its session
 * and show counters; and a, whether the consent screens run in CMP mode (their CMP-prefixed preferences).
 */
object F_2 {
    /** Whether the consent screens run in their CMP flavour; c_2 picks its preference names by it. */
    @JvmField
    var a: Boolean = false

    /** Logs prefix + value under tag at the given level. */
    @JvmStatic
    fun y(prefix: String, level: Int, value: String?, tag: String) {
        OTLogger.b(tag, level, prefix + value)
    }

    @JvmStatic
    fun b0(context: Context): SharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
}
