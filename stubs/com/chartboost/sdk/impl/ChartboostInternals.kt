// Stand-ins for the Chartboost SDK's internal (obfuscated) types that its EventScheduler and RawResourceReader
// use (the Chartboost SDK is not served here).
package com.chartboost.sdk.impl

import android.util.Log

/** Reward progress: a() the session's total, b() the point reached. */
interface le {
    fun a(): Long
    fun b(): Long
}

/** An event: a() its action, b() its trigger. */
class ye(private val action: () -> Unit, private val trigger: af) {
    fun a(): () -> Unit = action
    fun b(): af = trigger
}

/** A trigger: a_2 at a share of the session, b at a point. */
sealed class af {
    class a_2(private val share: Double) : af() {
        fun a(): Double = share
    }

    class b(private val point: Long) : af() {
        fun a(): Long = point
    }
}

/** Logger. */
object kb {
    @JvmStatic
    fun b(message: String, throwable: Throwable?) {
        Log.e("Chartboost", message, throwable)
    }
}
