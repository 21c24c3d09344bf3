package com.telvorix.challenges

import android.content.Context
import java.time.YearMonth

class OnChallengeBeatenUseCase(private val context: Context) {
    operator fun invoke() {
        val dailyChallengesManager = DailyChallengesManager.getInstance(context)
        val month = YearMonth.now()
        val day = dailyChallengesManager.getCurrentChallenge()?.dayOfMonth ?: return
        dailyChallengesManager.addToMonthProgress(month, day)
    }
}
