/*
 * Decides whether a subscription screen, and an interstitial after it, should be shown when the
 * app is opened or resumed, and stores the schedule in a private SharedPreferences file so it
 * survives restarts. App-open timing is keyed to the launch count from Ivory metrics, and
 * app-resume timing to a resume counter that onAppResume increases. Callers ask a shouldDisplay
 * method, then call the matching on…Displayed method after showing, which moves the next threshold
 * forward by the configured frequency. Interstitial thresholds count subscription displays, not
 * sessions. One shared counter caps subscription displays across both paths.
 */
package com.telvorix.solitairesdk.utils

import android.content.Context
import android.content.SharedPreferences

import com.torverel.ivorysdk.core.Ivory_Java
import com.telvorix.config.Features

import org.json.JSONObject

object AppOpenFlowHelper {

    private const val PREFS_NAME = "appOpenFlow"
    private const val NEXT_APP_OPEN_SUBSCRIPTION = "nextAppOpenSubscription"
    private const val APP_OPEN_SUBSCRIPTION_COUNT = "appOpenSubscriptionCount"
    private const val APP_RESUME_COUNT = "appResumeCount"
    private const val APP_RESUME_SUBSCRIPTION_FLAG = "appResumeSubscriptionFlag"
    private const val NEXT_APP_RESUME_SUBSCRIPTION = "nextAppResumeSubscription"
    private const val APP_RESUME_SUBSCRIPTION_COUNT = "appResumeSubscriptionCount"
    private const val NEXT_APP_OPEN_INTERSTITIAL = "nextAppOpenInterstitial"
    private const val NEXT_APP_RESUME_INTERSTITIAL = "nextAppResumeInterstitial"
    private const val SUBSCRIPTION_DISPLAYS_AFTER_OPEN_RESUME_COUNT = "displaysAfterOpenResumeCount"

    /**
     * Subscription frequencies count launches or resumes, and interstitial frequencies count
     * subscription displays; a value of zero turns that display off, and appDisplaysCap limits
     * open and resume subscription displays combined.
     */
    data class Config(
        val appOpenShowSubscriptionFrequency: Int,
        val appOpenInterstitialAfterSubscriptionFrequency: Int,
        val appResumeShowSubscriptionFrequency: Int,
        val appResumeInterstitialAfterSubscriptionFrequency: Int,
        val appDisplaysCap: Int
    )

    /**
     * Defaults until initialize succeeds: a subscription on every launch, an interstitial after
     * every app-open subscription, and both every second time on resume, with at most 10
     * subscription displays.
     */
    private var config = Config(1, 1, 2, 2, 10)

    /**
     * When parseConfig returns null, the current config, default or earlier, is kept unchanged.
     */
    fun initialize(jsonConfig: String) {
        parseConfig(jsonConfig)?.also {
            config = it
        }
    }

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // app open

    // set when a subscription screen is displayed after an app open
    private fun setNextAppOpenSubscription(context: Context, session: Long) {
        // apply() writes to disk in the background, but later reads through the same preferences
        // see the new value at once, so the get/set pairs below stay consistent.
        prefs(context).edit().putLong(NEXT_APP_OPEN_SUBSCRIPTION, session).apply()
    }

    private fun getNextAppOpenSubscription(context: Context) =
        prefs(context).getLong(NEXT_APP_OPEN_SUBSCRIPTION, 0L)

    /**
     * Despite the name, this stores the running number of resumes, which is the clock for resume
     * scheduling.
     */
    private fun setCurrentAppResume(context: Context, session: Long) {
        prefs(context).edit().putLong(APP_RESUME_COUNT, session).apply()
    }

    private fun getCurrentAppResume(context: Context) =
        prefs(context).getLong(APP_RESUME_COUNT, 0L)

    private fun getAppOpenSubscriptionCount(context: Context) =
        prefs(context).getLong(APP_OPEN_SUBSCRIPTION_COUNT, 0L)

    private fun setAppResumeSubscriptionCount(context: Context, count: Long) {
        prefs(context).edit().putLong(APP_RESUME_SUBSCRIPTION_COUNT, count).apply()
    }

    private fun getAppResumeSubscriptionCount(context: Context) =
        prefs(context).getLong(APP_RESUME_SUBSCRIPTION_COUNT, 0L)

    fun setAppResumeFlag(context: Context, value: Boolean) {
        prefs(context).edit().putBoolean(APP_RESUME_SUBSCRIPTION_FLAG, value).apply()
    }

    fun getAppResumeFlag(context: Context) =
        prefs(context).getBoolean(APP_RESUME_SUBSCRIPTION_FLAG, false)

    /**
     * Read fresh on each access, so the value tracks the launch count at the moment it is checked.
     */
    private val currentSession: Long
        get() = Ivory_Java.Instance.Metrics.GetValueLong(Ivory_Java.SystemMetrics.APPLICATION_LaunchCount)

    private fun setAppOpenSubscriptionCount(context: Context, count: Long) {
        prefs(context).edit().putLong(APP_OPEN_SUBSCRIPTION_COUNT, count).apply()
    }

    private fun setNextAppOpenInterstitial(context: Context, session: Long) {
        prefs(context).edit().putLong(NEXT_APP_OPEN_INTERSTITIAL, session).apply()
    }

    private fun getNextAppResumeSubscription(context: Context) =
        prefs(context).getLong(NEXT_APP_RESUME_SUBSCRIPTION, 0L)

    private fun setNextAppResumeSubscription(context: Context, session: Long) {
        prefs(context).edit().putLong(NEXT_APP_RESUME_SUBSCRIPTION, session).apply()
    }

    private fun getNextAppOpenInterstitial(context: Context) =
        prefs(context).getLong(NEXT_APP_OPEN_INTERSTITIAL, 0L)

    private fun getNextAppResumeInterstitial(context: Context) =
        prefs(context).getLong(NEXT_APP_RESUME_INTERSTITIAL, 0L)

    private fun setNextAppResumeInterstitial(context: Context, session: Long) {
        prefs(context).edit().putLong(NEXT_APP_RESUME_INTERSTITIAL, session).apply()
    }

    private fun setSubscriptionDisplaysAfterOpenResumeCount(context: Context, count: Long) {
        prefs(context).edit().putLong(SUBSCRIPTION_DISPLAYS_AFTER_OPEN_RESUME_COUNT, count).apply()
    }

    private fun getSubscriptionDisplaysAfterOpenResumeCount(context: Context) =
        prefs(context).getLong(SUBSCRIPTION_DISPLAYS_AFTER_OPEN_RESUME_COUNT, 0L)

    fun shouldDisplayInterstitialAfterSubscriptionOnAppOpen(context: Context): Boolean {
        // The cap counts subscription displays, so once it is reached interstitials stop as well.
        if (hasHitDisplayCap(context)) return false
        // do not display if the interstitial frequency is 0
        if (config.appOpenInterstitialAfterSubscriptionFrequency == 0) return false
        val currentSession = currentSession
        // do not display the interstitial on the first launch
        if (currentSession == 1L) return false
        // This threshold is measured in app-open subscription displays; for example, after an
        // interstitial at count 3 with frequency 1 it is 4, so one more subscription must be shown
        // first.
        val nextInterstitial = getNextAppOpenInterstitial(context)
        // display the interstitial if value is 0 (not set yet)
        if (nextInterstitial == 0L) return true
        // display the interstitial if the current app open subscription count is >= the next interstitial
        return getAppOpenSubscriptionCount(context) >= nextInterstitial
    }

    fun shouldDisplayInterstitialAfterSubscriptionOnAppResume(context: Context): Boolean {
        // The cap check also applies here.
        if (hasHitDisplayCap(context)) return false
        val interstitialAfterSubscriptionFrequency = config.appResumeInterstitialAfterSubscriptionFrequency
        // if 0, do not display
        if (interstitialAfterSubscriptionFrequency == 0) return false
        val nextInterstitial = getNextAppResumeInterstitial(context)
        // display the interstitial if next interstitial is 0 (not set yet)
        if (nextInterstitial == 0L) return true
        // Compares the resume subscription count, which only onSubscriptionDisplayedOnAppResume
        // raises.
        return getAppResumeSubscriptionCount(context) >= nextInterstitial
    }

    fun shouldDisplaySubscriptionOnAppOpen(context: Context): Boolean {
        if (Features.upsellsEnabled().not()) return false
        if (hasHitDisplayCap(context)) return false
        val appOpenShowSubscriptionFrequency = config.appOpenShowSubscriptionFrequency
        if (appOpenShowSubscriptionFrequency == 0) return false
        // Example: shown at launch 5 with frequency 1, this holds 6, so launch 6 returns true; a
        // missing value reads as 0 and shows at once.
        val subscriptionSession = getNextAppOpenSubscription(context)
        // if the subscription value is 0, then show (not set yet)
        if (subscriptionSession == 0L) return true
        // Using >= means launches without a check never push the display further back.
        return currentSession >= subscriptionSession
    }

    fun shouldDisplaySubscriptionOnAppResume(context: Context): Boolean {
        if (Features.upsellsEnabled().not()) return false
        if (hasHitDisplayCap(context)) return false
        val appResumeShowSubscriptionFrequency = config.appResumeShowSubscriptionFrequency
        if (appResumeShowSubscriptionFrequency == 0) return false
        val subscriptionResume = getNextAppResumeSubscription(context)
        // if the subscription value is 0, then show (not set yet)
        if (subscriptionResume == 0L) return true
        // Compares the resume counter against the stored threshold, so the check has to run after
        // onAppResume for the current resume to count.
        return getCurrentAppResume(context) >= subscriptionResume
    }

    fun onAppResume(context: Context) {
        // While upsells are off, resumes are not counted, so resume scheduling stays where it was.
        if (Features.upsellsEnabled().not()) return
        setCurrentAppResume(context, getCurrentAppResume(context) + 1)
    }

    /**
     * Must be called after each app-open subscription display; otherwise the threshold never
     * advances and every launch qualifies again.
     */
    fun onSubscriptionDisplayedOnAppOpen(context: Context) {
        val currentSession = currentSession
        // set the next time to display at
        val nextTimeToDisplay = currentSession + config.appOpenShowSubscriptionFrequency
        setNextAppOpenSubscription(context, nextTimeToDisplay)
        // increase the current subscription count
        setAppOpenSubscriptionCount(context, getAppOpenSubscriptionCount(context) + 1L)
        increaseDisplayCount(context)
    }

    fun onSubscriptionDisplayedOnAppResume(context: Context) {
        // The flag is only written here and through setAppResumeFlag; this object never reads it
        // itself.
        setAppResumeFlag(context, true)
        // Example: at resume count 4 with frequency 2 the next threshold is 6, so the subscription
        // appears again on the sixth resume.
        val nextTimeToDisplay = getCurrentAppResume(context) + config.appResumeShowSubscriptionFrequency
        setNextAppResumeSubscription(context, nextTimeToDisplay)
        setAppResumeSubscriptionCount(context, getAppResumeSubscriptionCount(context) + 1L)
        increaseDisplayCount(context)
    }

    /**
     * Example: with 2 app-open subscription displays and frequency 1, the next interstitial needs
     * a count of 3.
     */
    fun onInterstitialDisplayedOnAppOpen(context: Context) {
        // next interstitial for app open is after the current subscription count
        val nextInterstitial = getAppOpenSubscriptionCount(context) + config.appOpenInterstitialAfterSubscriptionFrequency
        setNextAppOpenInterstitial(context, nextInterstitial)
    }

    fun onInterstitialDisplayedOnAppResume(context: Context) {
        // Same rule as app open, using the resume subscription count.
        val nextInterstitial = getAppResumeSubscriptionCount(context) + config.appResumeInterstitialAfterSubscriptionFrequency
        setNextAppResumeInterstitial(context, nextInterstitial)
    }

    /**
     * One counter is shared by the open and resume paths, and nothing here resets it, so after the
     * cap all shouldDisplay methods return false.
     */
    private fun increaseDisplayCount(context: Context) {
        setSubscriptionDisplaysAfterOpenResumeCount(
            context,
            getSubscriptionDisplaysAfterOpenResumeCount(context) + 1
        )
    }

    private fun hasHitDisplayCap(context: Context): Boolean {
        // A cap of 0 blocks every display from the start.
        return getSubscriptionDisplaysAfterOpenResumeCount(context) >= config.appDisplaysCap
    }

    private fun parseConfig(json: String): Config? {
        // A malformed string, a missing key or a non-integer value makes JSONObject throw, and
        // runCatching turns that into null.
        return runCatching {
            val obj = JSONObject(json)
            Config(
                obj.getInt("app_open_show_subscription_frequency"),
                obj.getInt("app_open_interstitial_after_subscription_frequency"),
                obj.getInt("app_resume_show_subscription_frequency"),
                obj.getInt("app_resume_interstitial_after_subscription_frequency"),
                obj.getInt("app_displays_cap")
            )
        }.getOrNull()
    }
}
