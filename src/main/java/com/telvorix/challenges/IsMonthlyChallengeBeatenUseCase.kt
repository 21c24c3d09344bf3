/*
 * True when the stored completed-day count for the current month equals its number of days.
 */
package com.telvorix.challenges

import android.content.Context

class IsMonthlyChallengeBeatenUseCase(private val context: Context) {
    operator fun invoke(): Boolean {
        val (completed, max) = GetCurrentMonthProgressUseCase(context)()
        return completed == max
    }
}
