/*
 * Keeps daily challenge state in a private SharedPreferences file: the challenge in progress, each
 * day's game data, a list of completed days per month and a notify flag. Callers share one
 * instance from getInstance. startChallenge sets the current day, the game-data accessors key
 * their entries by that day, and finishChallenge clears it. Each month's completed days are stored
 * as one comma-separated string of day numbers.
 */
package com.telvorix.challenges

import android.content.Context
import android.content.SharedPreferences
import com.telvorix.solitairesdk.TrackingReporter
import com.telvorix.solitairesdk.service.GameInit
import java.time.LocalDate
import java.time.MonthDay
import java.time.YearMonth

class DailyChallengesManager(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // MonthDay carries no year, so day keys always use the current year
    private fun dayKey(day: MonthDay?): String? =
        day?.let { "challenge_${YearMonth.now().year}_${it.monthValue}_${it.dayOfMonth}" }
    private fun monthKey(month: YearMonth): String = "challenges_${month.year}_${month.monthValue}"

    @Synchronized
    fun getCurrentChallenge(): MonthDay? {
        return try {
            // A missing or unparsable value yields null, so no stored challenge and a corrupt
            // entry read the same.
            MonthDay.parse(prefs.getString(CURRENT_CHALLENGE, ""))
        } catch (_: Throwable) {
            null
        }
    }

    @Synchronized
    fun setCurrentChallenge(day: MonthDay?) {
        // Null is written as the text null, which getCurrentChallenge then fails to parse and
        // reports as no challenge.
        prefs.edit().putString(CURRENT_CHALLENGE, day.toString()).apply()
    }

    fun getNotify(): Boolean = prefs.getBoolean(NOTIFY, true)

    fun setNotify(value: Boolean) {
        prefs.edit().putBoolean(NOTIFY, value).apply()
    }

    fun startChallenge(day: MonthDay) {
        setCurrentChallenge(day)
        TrackingReporter.sendSimpleEvent("daily_challenge_started")
    }

    fun finishChallenge() {
        setCurrentChallenge(null)
    }

    @Synchronized
    fun getCurrentChallengeGameData(): GameInit? {
        // The stored text must be an integer and a long joined by a slash. A missing part or a bad
        // number makes this return null.
        val raw = prefs.getString("currentChallengeGameData_${dayKey(getCurrentChallenge())}", null) ?: return null
        val parts = raw.split("/")
        return try {
            GameInit(parts[0].toInt(), parts[1].toLong())

        } catch (_: Throwable) {
            null
        }
    }

    fun getChallengeDataForDate(date: LocalDate): GameInit? {
        prefs.getString("currentChallengeGameData_${dayKey(MonthDay.of(date.monthValue, date.dayOfMonth))}", null)
        val raw = prefs
            .getString("currentChallengeGameData_${dayKey(MonthDay.of(date.monthValue, date.dayOfMonth))}", "")
            ?: return null
        val parts = raw.split("/")
        return try {
            GameInit(parts[0].toInt(), parts[1].toLong())

        } catch (_: Throwable) {
            null
        }
    }

    @Synchronized
    fun setCurrentChallengeGameData(value: GameInit?) {
        // The key comes from the current challenge day, so this only targets a day after
        // startChallenge has set one.
        prefs.edit().putString("currentChallengeGameData_${dayKey(getCurrentChallenge())}", value?.toString()).apply()
    }

    fun isChallenge(): Boolean = getCurrentChallenge() != null

    fun addToMonthProgress(month: YearMonth, i: Int) {
        // Going through a set drops repeats: adding 5 to 3,5 stores 3,5, while adding 7 stores
        // 3,5,7.
        val newMonthProgress = getMonthProgress(month).toSet().plus(i).joinToString(",")
        prefs.edit().putString(monthKey(month), newMonthProgress).apply()
        TrackingReporter.sendSimpleEvent("daily_challenge_completed")
    }

    fun getMonthProgress(month: YearMonth): IntArray {
        val raw = prefs.getString(monthKey(month), "") ?: return intArrayOf()
        // An absent entry splits into one blank part that fails to parse. Because of that, it and
        // any entry with a bad part both give an empty array.
        val parts = raw.split(",")
        return try {
            parts.map { it.toInt() }.toIntArray()
        } catch (_: Throwable) {
            intArrayOf()
        }
    }

    fun exportAll(): Map<String, *> = prefs.all

    fun importAll(map: Map<String, Any?>) {
        // Every key is cleared first. Booleans keep their type, and all other values, including
        // null, are saved as their toString text.
        prefs.edit().clear().apply()
        for ((key, value) in map) {
            if (value is Boolean) prefs.edit().putBoolean(key, value).apply()
            else prefs.edit().putString(key, value.toString()).apply()
        }
    }

    fun completeMonthsChallenges() {
        val month = YearMonth.now()
        val daysInMonth = (1..month.lengthOfMonth()).toSet()
        // Marks every day of today's month as done, for example 1 through 30 in a thirty-day
        // month.
        prefs.edit().putString(monthKey(month), daysInMonth.joinToString(",")).apply()
    }

    companion object {
        private const val PREFS_NAME = "dailyChallenges"
        private const val CURRENT_CHALLENGE = "currentChallenge"
        private const val CURRENT_CHALLENGE_GAME_DATA = "currentChallengeGameData"
        private const val NOTIFY = "notify"

        @Volatile
        private var INSTANCE: DailyChallengesManager? = null

        @JvmStatic
        fun getInstance(context: Context): DailyChallengesManager {
            // Double-checked locking on the volatile field means only the first call builds the
            // manager, so contexts passed later are not used.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: DailyChallengesManager(context).also { INSTANCE = it }
            }
        }
    }
}
