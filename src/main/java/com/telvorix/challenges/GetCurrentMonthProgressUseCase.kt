/*
 * Returns the current month's progress as two numbers: index 0 counts the stored completed days,
 * and index 1 is the month's length in days.
 */
package com.telvorix.challenges

import android.content.Context
import java.time.YearMonth

class GetCurrentMonthProgressUseCase(
    private val context: Context
) {
    operator fun invoke(): IntArray {
        val month = YearMonth.now()
        val dailyChallengesManager = DailyChallengesManager.getInstance(context)
        val progress = IntArray(2)
        progress[0] = dailyChallengesManager.getMonthProgress(month).size
        progress[1] = month.lengthOfMonth()
        return progress
    }
}
