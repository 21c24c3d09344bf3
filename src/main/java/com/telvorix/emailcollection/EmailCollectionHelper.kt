/*
 * Shows an in-app email collection popup on a launch-count schedule and routes its results to
 * analytics and the user profile. initialize sets up the collection SDK's ListenerDispatcher
 * singleton and forwards its analytics events to TrackingReporter.
 * maybeShowInAppPopupTiedToSessions works on that same instance, so initialize has to run first.
 * The show method passes a chain of gates and, only if all of them pass, attaches a per-popup
 * listener and adds the dialog fragment. A submitted email goes through that listener to
 * uploadCollectedEmail.
 */
package com.telvorix.emailcollection

import analytics.events.EmailCollectionListener
import analytics.events.ListenerDispatcher
import app.email.collection.EmailCollectionDialogFragment
import email.analytics.AnalyticsHolder
import email.analytics.EventTracker
import email.model.DialogMode
import email.model.EmailCollectionConfig
import email.model.EmailCollectionSettings
import email.model.PrivacyPolicyConfig

import android.content.Context
import android.graphics.Color
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.torverel.ivorysdk.core.Ivory_Java
import com.telvorix.ads.Ivory
import com.telvorix.config.Features
import com.telvorix.remoteconfig.GlobalRemoteConfig
import com.telvorix.solitairesdk.TrackingReporter

/**
 * Bridge between the email collection SDK, the app's remote config
 * and TrackingReporter.
 */
object EmailCollectionHelper {

    /**
     * Fixed tint colours plus the consent helper's privacy policy URL; the only caller passes the
     * remote-config keyboard setting.
     */
    private fun getEmailCollectionConfig(showKeyboard: Boolean = false): EmailCollectionConfig {
        val settings = EmailCollectionSettings(
            secondaryTextColor = Color.parseColor("#9A9A9A"),
            submitEnabledTintColor = Color.parseColor("#9150D8"),
            checkboxTintColor = Color.parseColor("#C2C2C2"),
            showKeyboardWhenStarted = showKeyboard
        )
        val privacyPolicyConfig =
            PrivacyPolicyConfig(Ivory_Java.ConsentHelper.GetPrivacyPolicyURL())
        return EmailCollectionConfig(settings, privacyPolicyConfig)
    }

    /**
     * Initialise the email collection singleton and forward its
     * analytics events to TrackingReporter.
     * */
    @JvmStatic
    fun initialize(context: Context) {
        // The dispatcher is initialised before getInstance() is used, and the adapter passes every
        // event name and optional Bundle unchanged to TrackingReporter.
        ListenerDispatcher.initialize(context)
        ListenerDispatcher.getInstance().analytics =
            AnalyticsHolder(object : EventTracker {
                override fun trackEvent(event: String, params: Bundle?) {
                    TrackingReporter.trackEvent(event, params)
                }
            })

    }

    @JvmStatic
    fun maybeShowInAppPopupTiedToSessions(
        activity: FragmentActivity,
        onEmailCollectionDismissed: () -> Unit,
    ) {
        // The feature flag (off on Amazon) and remote config are checked before the activity
        // state, because a finishing or destroyed activity cannot host the fragment.
        if (!Features.emailCollectionEnabled()) {
            return
        }
        if (!GlobalRemoteConfig.emailCollectionAppSessionsEnabled()
            || activity.isDestroyed
            || activity.isFinishing
        ) return

        // Example: with a frequency of 3 the popup is eligible on launches 3, 6, 9 and so on.
        val targetCount = GlobalRemoteConfig.emailCollectionAppSessionsFrequency()
        val currentCount =
            Ivory_Java.Instance.Metrics.GetValueLong(Ivory_Java.SystemMetrics.APPLICATION_LaunchCount)

        // Inside apply, context, lastEventTime and addListener resolve on the dispatcher. Because
        // apply is inline, a return here exits the whole method.
        ListenerDispatcher.getInstance().apply {
            val launchCount: Long = currentCount!!
            if (Ivory.isAdFree(activity)) return
            // Check conditions manually
            val isSubmitted = context.getSharedPreferences("io.torverel.email.collection.prefs", Context.MODE_PRIVATE)
                .getBoolean("io.torverel.email.collection.KEY_EMAIL_SUBMITTED", false)
            // An earlier submission or an in-app opt-out stops the popup for good; both flags are
            // read from the same private preferences file.
            if (!isSubmitted && !context.getSharedPreferences("io.torverel.email.collection.prefs", Context.MODE_PRIVATE)
                    .getBoolean("io.torverel.email.collection.KEY_DO_NOT_SHOW_AGAIN_${DialogMode.IN_APP.typeName}", false)
            ) {
                // Comparing with lastEventTime allows one showing per launch count, even if this
                // runs again in the same session. targetCount > 0 keeps the modulo from dividing
                // by zero.
                if ((launchCount != lastEventTime) &&
                    (targetCount > 0) &&
                    (launchCount > 0) &&
                    (launchCount % targetCount == 0L)
                ) {
                    // We can trigger it
                    lastEventTime = launchCount

                    // Create and attach listener for this email collection session;
                    val emailListener = object : EmailCollectionListener {
                        override fun onEmailSubmitted(
                            email: String,
                            optedInToPersonalization: Boolean,
                            viaDiscountOffer: Boolean
                        ) {
                            uploadCollectedEmail(email, optedInToPersonalization)
                        }

                        override fun onClosed() {
                            // Removing itself on close keeps listeners from piling up across
                            // popups. The caller's callback runs only here, so it never fires when
                            // nothing is shown.
                            ListenerDispatcher.getInstance().removeListener(this)
                            onEmailCollectionDismissed()
                        }
                    }
                    addListener(emailListener)

                    // Present the UI
                    val config = getEmailCollectionConfig(
                        GlobalRemoteConfig.emailCollectionAppSessionsShowKeyboard()
                    )
                    val showAsDialog = GlobalRemoteConfig.emailCollectionAppSessionsShowAsDialog()
                    val emailCollectionFragment = EmailCollectionDialogFragment()
                    emailCollectionFragment.phase = (
                        if (showAsDialog) DialogMode.IN_APP_DIALOG
                        else DialogMode.IN_APP
                    )
                    emailCollectionFragment.config = config

                    val tag = EmailCollectionDialogFragment::class.java.simpleName
                    // Activity state is checked again before the synchronous commit, which
                    // tolerates an already saved instance state.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.supportFragmentManager
                            .beginTransaction()
                            .add(emailCollectionFragment, tag)
                            .commitNowAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * Stores the collected email and consent in the user profile.
     */
    private fun uploadCollectedEmail(emailAddress: String, consent: Boolean) {
        // The profile setters run before RefreshUserInformation. Send consent is always set to
        // true, while the other consent follows the user's opt-in.
        Ivory_Java.Instance.UserProfile.SetUserEmail(emailAddress)
        Ivory_Java.Instance.UserProfile.SetUserEmailConsent(consent)
        Ivory_Java.Instance.UserProfile.SetUserEmailSendConsent(true)
        Ivory_Java.Instance.SURUS.RefreshUserInformation()
    }
}
