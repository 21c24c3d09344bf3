package com.moloco.sdk.internal.publisher

import android.content.Context
import android.content.SharedPreferences

/**
 * Merged helper. Here only b0: the "data" preferences where the review prompt keeps its session
 * and show counters; and a, whether the consent screens run in CMP mode (their CMP-prefixed preferences).
 */
object F_2 {
    @JvmField
    var a: Boolean = false

    @JvmStatic
    fun b0(context: Context): SharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
}
