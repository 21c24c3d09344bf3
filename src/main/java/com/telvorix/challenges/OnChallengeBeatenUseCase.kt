/*
 * Credits the current challenge's day to its month's progress and does nothing when no challenge
 * is set.
 */
package com.telvorix.challenges

import android.content.Context
import java.time.YearMonth

class OnChallengeBeatenUseCase(private val context: Context) {
    operator fun invoke() {
        val dailyChallengesManager = DailyChallengesManager.getInstance(context)
        val challenge = dailyChallengesManager.getCurrentChallenge() ?: return
        // The year comes from today, and only the month comes from the challenge.
        val month = YearMonth.now().withMonth(challenge.monthValue)
        val day = challenge.dayOfMonth
        dailyChallengesManager.addToMonthProgress(month, day)
    }
}
