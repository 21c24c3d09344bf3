package com.moloco.sdk.internal.publisher

import android.content.Context
import android.content.SharedPreferences

/**
 * Merged helper. Here only b0: the "data" preferences where the review prompt keeps its session
 * and show counters.
 */
object F_2 {
    @JvmStatic
    fun b0(context: Context): SharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE)
}
