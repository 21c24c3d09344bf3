package com.moloco.sdk.internal.publisher

import android.content.Context
import android.content.SharedPreferences
import com.lansano.otpublishers.headless.Internal.Log.OTLogger

/**
 * Merged helper. Here only b0: the "data" preferences where the review prompt keeps its session
 * and show counters; and a, whether the consent screens run in CMP mode (their CMP-prefixed preferences),
 * with the preference center's other checks (b_3, L, O, R).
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

    /** The consent data's environment (data location) the loader reads; none is set here. */
    @JvmField
    var b_3: String? = null

    /** Whether the layout runs right to left, so the preference center logo aligns to its start. */
    @JvmStatic
    fun L(context: Context): Boolean =
        context.resources.configuration.layoutDirection == android.view.View.LAYOUT_DIRECTION_RTL

    /** Whether the CMP user asked for the offline data (and so the offline logo). */
    @JvmStatic
    fun O(context: Context): Boolean =
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
            .getBoolean("OTT_LOAD_OFFLINE_DATA", false)

    /** Whether the preference center's data is not stored yet and must be loaded before it renders. */
    @JvmStatic
    fun R(context: Context): Boolean =
        !context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
            .contains("OT_CMP_PC_DATA")
}
