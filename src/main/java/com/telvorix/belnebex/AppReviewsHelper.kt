/*
 * Drives an in-game rating prompt. initialize fills shared fields on d (app identity, an analytics
 * wrapper, the result of f.B on the remote review config) and writes the launch count as
 * currentSession in the "data" preferences. onNewGameStarted then counts each new game as a core
 * action and passes it through a chain of gates: feature flag, network, once per session, crash
 * grace, reprompt interval for users who already tapped rate, and the new-game trigger. After
 * those gates it shows either a pre-prompt dialog or the Play in-app review flow. updateConfig
 * reruns f.B on fresh remote config without touching the other fields.
 */
package com.telvorix.belnebex

import analytics.AnalyticsProvider
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.review.AppInfo
import com.bumptech.glide.d
import com.bumptech.glide.f
import com.google.android.play.core.review.ReviewManagerFactory
import com.torverel.ivorysdk.core.Ivory_Java
import com.moloco.sdk.internal.publisher.F_2
import com.telvorix.config.Features
import com.telvorix.remoteconfig.GlobalRemoteConfig
import com.telvorix.solitairesdk.TrackingReporter
import com.telvorix.solitairesdk.activities.ConfigHolder
import belnebex.BelneBexDialog
import belnebex.BelneBexStyle
import reviewflow.ReviewCompleteListener
import tracking.AnalyticsWrapper

object AppReviewsHelper {
    /**
     * A single style instance, reused by every pre-prompt dialog this object shows.
     */
    private val ratingPromptStyle: BelneBexStyle = BelneBexStyle()

    @JvmStatic
    fun initialize(context: Context) {
        val config = ConfigHolder.getConfig()
        val isFreePack = config.isFreePack()
        // Name and package are picked together from isFreePack, so both always belong to the same
        // pack.
        val appInfo = AppInfo(
            if (isFreePack) "Solitaire Super Pack" else "Solitaire Mega Pack",
            if (isFreePack) "com.example.solitairefreepack" else "com.example.solitairemulti",
        )

        val userConfig = GlobalRemoteConfig.appReviewsConfig()
        // This launch count becomes the session number that the once-per-session, crash-grace and
        // pre-prompt cooldown checks compare against.
        val launchCount =
            Ivory_Java.Instance.Metrics.GetValueLong(Ivory_Java.SystemMetrics.APPLICATION_LaunchCount).toLong()
        val analyticsProvider =
            object : AnalyticsProvider {
                override fun trackEvent(
                    event: String,
                    params: Bundle?,
                ) {
                    TrackingReporter.trackEvent(event, params)
                }
            }
        d.b_3 = appInfo
        d.a = AnalyticsWrapper(analyticsProvider)
        //The launch count is stored as the current session number
        val sessionEditor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
        sessionEditor.putLong("currentSession", launchCount)
        sessionEditor.apply()
        // Unlike in updateConfig, an exception from f.B here is not caught and propagates out of
        // initialize.
        d.c_4 = f.B(userConfig)
    }

    @JvmStatic
    fun onNewGameStarted(activity: FragmentActivity) {
        // With the flag off, the core-action counter is not incremented either.
        if (Features.appReviewEnabled().not()) return
        //A new game counts as a core action
        val coreActionsCount =
            activity.getSharedPreferences("data", Context.MODE_PRIVATE).getLong("coreActionsCount", 0L) + 1L
        val coreActionsEditor = activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
        coreActionsEditor.putLong("coreActionsCount", coreActionsCount)
        coreActionsEditor.apply()
        val cm =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork: Network? = cm?.activeNetwork
        val networkCapabilities: NetworkCapabilities? =
            if (activeNetwork != null) cm?.getNetworkCapabilities(activeNetwork) else null
        // Having no active network, or one with neither cellular nor Wi-Fi transport, counts as
        // disconnected, and the call then ends without any prompt.
        val isConnected: Boolean =
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        if (isConnected) {
            // For the crash gate, with currentSession 7 and a crash recorded in session 6 the
            // difference is 1, which is not above 1, so prompting waits until session 8.
            val thisSession = F_2.b0(activity).getLong("currentSession", 0L)
            //avoid triggering the prePrompt more than once in the same session
            if (F_2.b0(activity).getLong("lastSessionPrePromptWasDisplayed", 0L) != thisSession &&
                //give users some time to continue playing after app crashes
                (F_2.b0(activity).getLong("currentSession", 0L) -
                        activity.getSharedPreferences("data", Context.MODE_PRIVATE)
                            .getLong("lastSessionWithCrash", 0L)) > 1
            ) {
                //Don't show rate prompts to users who already rated
                if (activity.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("hasTappedRate", false)) {
                    // Past this point, a user who tapped rate goes on only if a config exists,
                    // reprompting is on, a request date was stored and the interval has passed.
                    val reviewConfig = d.W(activity) ?: return
                    //If repeated rating requests are disabled do not continue
                    if (reviewConfig.repromptIfUserRated.not()) return
                    val lastRequestDate = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
                        .getLong("lastReviewRequestDate", 0L)
                    //Reprompt was enabled but no previous review request was made
                    if (lastRequestDate == 0L) return
                    // With an interval of 30 days this adds 30 × 86400 × 1000 = 2,592,000,000 ms
                    // to the last request time.
                    val nextRequestTime =
                        reviewConfig.repromptIntervalDays * 86400 * 1000L + lastRequestDate
                    //Still haven't passed the reprompt time
                    if (System.currentTimeMillis() < nextRequestTime) {
                        return
                    }
                }

                // d.W is called again here and once more below; a null result at either point ends
                // the call.
                val reviewConfig = d.W(activity)
                //Only trigger rating prompts when a new game is started
                val shouldShowAppReviewOnNewGame =
                    reviewConfig != null &&
                            reviewConfig.coreActionTriggers.contains("start_new_game")
                if (shouldShowAppReviewOnNewGame.not()) return
                val promptStyle = ratingPromptStyle
                val promptConfig = d.W(activity) ?: return
                // Each failed gate yields false and only passing all of them yields true; for
                // example, with a sessions cooldown of 2, a last pre-prompt in session 5 and
                // current session 7, 7 − 5 = 2 is not above 2, so the pre-prompt waits until
                // session 8.
                val showPreRatingThreshold: Boolean = run {
                    //prePrompt feature is disabled
                    if (promptConfig.showPrePrompt.not()) return@run false
                    //cap on pre prompt count has been reached
                    if (F_2.b0(activity).getInt("prePromptShowCount", 0) >= promptConfig.prePromptShowCap) return@run false
                    val lastPreRatingPromptSession =
                        F_2.b0(activity).getLong("lastSessionPrePromptWasDisplayed", 0L)
                    //sessions cool down has not been reached
                    if (F_2.b0(activity).getLong("currentSession", 0L) - lastPreRatingPromptSession <=
                        promptConfig.prePromptSessionsCoolDown
                    ) return@run false
                    val coreActionsCountOnLastPreRatingPrompt =
                        activity.getSharedPreferences("data", Context.MODE_PRIVATE)
                            .getLong("coreActionCountWhenPrePromptWasTriggered", 0L)
                    //core actions cool down has not been reached
                    if (F_2.b0(activity).getLong("coreActionsCount", 0L) - coreActionsCountOnLastPreRatingPrompt <=
                        promptConfig.prePromptCoreActionsCoolDown
                    ) return@run false
                    true
                }
                if (showPreRatingThreshold) {
                    // The dialog is skipped for a destroyed or finishing activity, but the return
                    // runs either way, so the pre-prompt and the in-app review are never both
                    // requested in one call.
                    if (activity.isDestroyed.not() && activity.isFinishing.not()) {
                        val ratingPrompt = BelneBexDialog().apply { config = promptStyle }
                        ratingPrompt.show(
                            activity.supportFragmentManager,
                            "ratingPrompt",
                        )
                    }
                    return
                }
                // When this is off and no pre-prompt is due, the call ends with no prompt at all.
                if (promptConfig.useInAppRatingLibrary) {
                    // The event is tracked before the lifecycle check, so it is logged even if no
                    // review flow is requested.
                    d.a.provider.trackEvent("in_app_review_triggered", null)
                    if (activity.isDestroyed.not() && activity.isFinishing.not()) {
                        val manager = ReviewManagerFactory.create(activity)
                        val requestReviewFlow = manager.requestReviewFlow()
                        // ReviewCompleteListener receives the manager and the activity and handles
                        // the task's completion.
                        requestReviewFlow.addOnCompleteListener(ReviewCompleteListener(manager, 0, activity))
                    }
                    //Store the request date regardless of whether a review flow is presented
                    val timeStamp = System.currentTimeMillis()
                    // The reprompt-interval check for users who tapped rate measures from this
                    // timestamp.
                    val requestDateEditor = activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                    requestDateEditor.putLong("lastReviewRequestDate", timeStamp)
                    requestDateEditor.apply()
                }
            }
        }
    }

    @JvmStatic
    fun updateConfig() {
        // Only d.c_4 is refreshed; the app info and analytics set in initialize stay as they were.
        val userConfig = GlobalRemoteConfig.appReviewsConfig()
        try {
            d.c_4 = f.B(userConfig)
        } catch (e: Exception) {
            //Keep the current config if the update fails
        }
    }
}
