/*
 * Decides when to show subscription upsells on app launch and after a won game, keeping timestamps
 * and counts in a private preferences file named "upsell". initialize records the first-launch
 * time and install version once. firstInstallVersion feeds isNewUser, which blocks upsells for
 * mega-pack configs when the install version is below the subscriptions threshold. Both checks
 * return early when upsells are disabled, the user is a subscriber, or the config uses Amazon.
 * Each check writes its timestamp when it decides to show, so a true result is consumed by that
 * call.
 */
package com.telvorix.solitairesdk.iab

import android.content.Context
import android.content.SharedPreferences
import com.telvorix.config.Features
import com.telvorix.solitairesdk.activities.ConfigHolder
import java.util.concurrent.TimeUnit

object SubscriptionUpsellManager {
    private const val FIRST_APP_LAUNCH = "firstAppLaunch"
    private const val UPSELL_ON_WIN_COUNT = "upsellOnWinCount"
    private const val LAST_UPSELL_ON_LAUNCH_TIMESTAMP = "lastUpsellOnLaunchTimestamp"
    private const val LAST_UPSELL_ON_WIN_TIMESTAMP = "lastUpsellOnWinTimestamp"
    private const val FIRST_INSTALL_VERSION = "firstInstallVersion"
    private const val PREFS_NAME = "upsell"
    private const val APP_VERSION_WITH_SUBSCRIPTIONS = 1603082

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    @JvmStatic
    private fun getFirstLaunch(context: Context): Long {
        return getPrefs(context).getLong(FIRST_APP_LAUNCH, -1L)
    }

    @JvmStatic
    fun initialize(context: Context) {
        // A stored value of -1 means no first launch has been recorded, so these values are
        // written only once per preferences file.
        if (getFirstLaunch(context) == -1L) {
            getPrefs(context).edit()
                .putLong(FIRST_APP_LAUNCH, System.currentTimeMillis())
                .putInt(FIRST_INSTALL_VERSION, 1603158)
                .apply()
        }
    }

    @JvmStatic
    fun firstInstallVersion(context: Context) = getPrefs(context).getInt(FIRST_INSTALL_VERSION, 1603158)

    private fun isNewUser(context: Context): Boolean {
        return firstInstallVersion(context) >= APP_VERSION_WITH_SUBSCRIPTIONS
    }

    @JvmStatic
    fun shouldDisplayOnAppLaunch(context: Context): ShouldDisplayOnAppLaunchResult {
        if (!Features.upsellsEnabled() || SubscriptionManager.isSubscriber(context) || ConfigHolder.config.isUseAmazon) {
            return ShouldDisplayOnAppLaunchResult(false)
        }
        if (ConfigHolder.config.isMegaPack && !isNewUser(context)) return ShouldDisplayOnAppLaunchResult(false)
        val currentTimestamp = System.currentTimeMillis()
        val lastUpsellTimestamp = getPrefs(context).getLong(LAST_UPSELL_ON_LAUNCH_TIMESTAMP, 0L)
        // A zero timestamp means no launch upsell has been recorded yet. The first check stores
        // the current time, shows the upsell and marks it as the first session.
        if (lastUpsellTimestamp == 0L) {
            getPrefs(context).edit().putLong(LAST_UPSELL_ON_LAUNCH_TIMESTAMP, currentTimestamp).apply()
            return ShouldDisplayOnAppLaunchResult(true, isFirstSession = true)
        }
        val diffDays = TimeUnit.DAYS.convert(currentTimestamp - lastUpsellTimestamp, TimeUnit.MILLISECONDS)
        if (diffDays < 1) return ShouldDisplayOnAppLaunchResult(false) // Don't show upsell on launch if the last upsell was within the last 24 hours
        // TimeUnit truncates to whole days, so 2 days 23 hours gives 2, which does not show.
        // Showing needs at least 3 full days since the stored launch timestamp, and the timestamp
        // is updated only when it shows.
        val shouldDisplayOnLaunch = diffDays.toInt() > 2
        if (shouldDisplayOnLaunch) {
            getPrefs(context).edit().putLong(LAST_UPSELL_ON_LAUNCH_TIMESTAMP, currentTimestamp).apply()
        }
        return ShouldDisplayOnAppLaunchResult(shouldDisplayOnLaunch, isFirstSession = false)
    }

    data class ShouldDisplayOnAppLaunchResult(
        val shouldDisplay: Boolean,
        val isFirstSession: Boolean = false,
    )

    @JvmStatic
    fun shouldDisplayOnGameWon(context: Context): Boolean {
        if (!Features.upsellsEnabled() || SubscriptionManager.isSubscriber(context) || ConfigHolder.config.isUseAmazon) {
            return false
        }
        if (ConfigHolder.config.isMegaPack && !isNewUser(context)) return false
        val currentTimestamp = System.currentTimeMillis()
        /**
         * With no stored timestamp the default of 0 makes the day difference very large, so the
         * first win check passes this step.
         */
        val lastUpsellTimestamp = getPrefs(context).getLong(LAST_UPSELL_ON_WIN_TIMESTAMP, 0L)
        // don't show more than once per day
        if (TimeUnit.DAYS.convert(currentTimestamp - lastUpsellTimestamp, TimeUnit.MILLISECONDS) < 1) {
            return false
        }
        val upsellCount = getPrefs(context).getInt(UPSELL_ON_WIN_COUNT, 0)
        /**
         * This method only ever increments the count, so at most three win upsells are shown, at
         * least a day apart.
         */
        if (upsellCount >= 3) return false
        getPrefs(context)
            .edit()
            .putInt(UPSELL_ON_WIN_COUNT, upsellCount + 1)
            .putLong(LAST_UPSELL_ON_WIN_TIMESTAMP, currentTimestamp)
            .apply()
        return true
    }
}
