/*
 * Tells whether a calendar day is among the completed days stored for that day's year and month,
 * matching the list against the calendar day's value.
 */
package com.telvorix.challenges

import android.content.Context
import calendar.CalendarDay
import java.time.YearMonth

class IsChallengeCompletedUseCase(
    private val context: Context
) {
    operator fun invoke(calendarDay: CalendarDay): Boolean {
        val dailyChallengesManager = DailyChallengesManager.getInstance(context)
        val month = YearMonth.of(calendarDay.date.year, calendarDay.date.month)
        val completedDays = dailyChallengesManager.getMonthProgress(month)
        return completedDays.contains(calendarDay.value)
    }
}
