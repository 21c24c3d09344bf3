/*
 * Robolectric tests of the email collection view and its dialog fragment. setUp clears the
 * ListenerDispatcher singleton, initializes it with a fresh activity, and routes both analytics
 * events and listener callbacks into one events list. Each test can therefore assert the exact
 * order of tracking calls and callbacks. Tests bind the view in a given DialogMode with a config
 * holding a privacy URL, then check validation, stored preference flags, keyboard-driven layout
 * changes, the privacy link, and when the dialog removes itself.
 */
package io.torverel.email.collection.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import analytics.events.EmailCollectionListener
import analytics.events.ListenerDispatcher
import app.email.collection.CallbackLambda
import app.email.collection.EmailCollectionDialogFragment
import app.email.collection.LinkClickableSpan
import app.notifications.ViewTreeListener
import email.analytics.AnalyticsHolder
import email.analytics.EventTracker
import email.model.DialogMode
import email.model.EmailCollectionConfig
import email.model.EmailCollectionSettings
import email.model.PrivacyPolicyConfig
import io.torverel.email.collection.R
import keyboard.KeyboardHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MM_EmailCollectionViewTest {
    private val events = mutableListOf<String>()
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The dispatcher is process-wide, so it is cleared first so that initialize builds one for
        // this test's activity.
        ListenerDispatcher.instance = null
        ListenerDispatcher.initialize(activity)
        // The tracker and the listener both append to the same list, so event names and callback
        // strings appear interleaved in call order.
        ListenerDispatcher.getInstance().analytics = AnalyticsHolder(object : EventTracker {
            override fun trackEvent(event: String, params: Bundle?) {
                events.add(event)
            }
        })
        ListenerDispatcher.getInstance().addListener(object : EmailCollectionListener {
            override fun onEmailSubmitted(email: String, optedInToPersonalization: Boolean, viaDiscountOffer: Boolean) {
                events.add("submitted $email $optedInToPersonalization $viaDiscountOffer")
            }

            override fun onClosed() {
                events.add("closed")
            }
        })
    }

    private fun config() = EmailCollectionConfig(EmailCollectionSettings(), PrivacyPolicyConfig("https://example.com/privacy"))

    /**
     * The view is set as the activity's content before bind so that it is attached to the window.
     * The third bind argument is false in every test.
     */
    private fun shownView(mode: DialogMode): MM_EmailCollectionView {
        val view = MM_EmailCollectionView(activity, null)
        activity.setContentView(view)
        view.bind(mode, config(), false)
        return view
    }

    /**
     * The same preferences file the view writes its submitted and do-not-show-again flags to.
     */
    private fun prefs() = activity.getSharedPreferences("io.torverel.email.collection.prefs", Context.MODE_PRIVATE)

    @Test
    fun submitRejectsAnEmptyAndABadAddressThenStoresAndReportsAGoodOne() {
        val view = shownView(DialogMode.ONBOARDING)
        // An empty field must show the error and track ec_onboarding_invalid while storing
        // nothing. The bad address below must do the same.
        view.binding.submitButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, view.binding.emailErrorText.visibility)
        view.binding.emailEditText.setText("not an address")
        view.binding.submitButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, view.binding.emailErrorText.visibility)
        assertFalse(prefs().getBoolean("io.torverel.email.collection.KEY_EMAIL_SUBMITTED", false))
        assertEquals(listOf("ec_onboarding_invalid", "ec_onboarding_invalid"), events)

        view.binding.emailEditText.setText("a@b.com")
        view.binding.optInCheckbox.isChecked = true
        // A valid address with opt-in checked tracks the opt-in submit event first, then calls
        // onEmailSubmitted with opt-in true and discount false, then onClosed.
        view.binding.submitButton.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(prefs().getBoolean("io.torverel.email.collection.KEY_EMAIL_SUBMITTED", false))
        assertEquals(
            listOf("ec_onboarding_invalid", "ec_onboarding_invalid", "ec_onboarding_submit_opt_in", "submitted a@b.com true false", "closed"),
            events,
        )
    }

    @Test
    fun doNotShowAgainIsStoredPerModeAndCloses() {
        val view = shownView(DialogMode.PRE_DISCOUNT)
        view.binding.dontShowAgainButton.performClick()
        ShadowLooper.idleMainLooper()
        // The flag key ends with the mode's suffix, so dismissing in PRE_DISCOUNT sets only the
        // pre_discount key and leaves the in_app key unset.
        assertTrue(prefs().getBoolean("io.torverel.email.collection.KEY_DO_NOT_SHOW_AGAIN_pre_discount", false))
        assertFalse(prefs().getBoolean("io.torverel.email.collection.KEY_DO_NOT_SHOW_AGAIN_in_app", false))
        assertEquals(listOf("ec_session_dontshowagain", "closed"), events)
    }

    @Test
    fun keyboardChangesResizeTheOnboardingViewAndHideThePreDiscountPart() {
        val view = shownView(DialogMode.ONBOARDING)
        val res = view.resources
        // Calls the keyboard callback directly with true, meaning the keyboard is shown. In
        // ONBOARDING mode the image and spacer shrink to their keyboard dimensions, while
        // hiddenOnKeyboardView stays visible.
        CallbackLambda(view, 0).invoke(true)
        assertEquals(res.getDimensionPixelSize(R.dimen.email_image_height_keyboard), view.binding.mainImage.layoutParams.height)
        assertEquals(res.getDimensionPixelSize(R.dimen.email_spacer_height_keyboard), view.binding.spacerTitleFeatures.layoutParams.height)
        assertEquals(View.VISIBLE, view.binding.hiddenOnKeyboardView.visibility)

        // The layout listener reports the keyboard gone (no IME insets) only because it was shown.
        val helper = KeyboardHelper().apply { keyboardVisible = true }
        // With no IME insets the layout pass reads the keyboard as hidden. Because the helper was
        // marked visible, the listener clears that flag, and the view returns to its normal image
        // height.
        ViewTreeListener(0, activity.window.decorView, helper, CallbackLambda(view, 0)).onGlobalLayout()
        assertFalse(helper.keyboardVisible)
        assertEquals(res.getDimensionPixelSize(R.dimen.email_image_height), view.binding.mainImage.layoutParams.height)

        val preDiscount = shownView(DialogMode.PRE_DISCOUNT)
        val imageHeight = preDiscount.binding.mainImage.layoutParams.height
        // In PRE_DISCOUNT mode the same callback leaves the image height unchanged and hides
        // hiddenOnKeyboardView instead.
        CallbackLambda(preDiscount, 0).invoke(true)
        assertEquals(imageHeight, preDiscount.binding.mainImage.layoutParams.height)
        assertEquals(View.GONE, preDiscount.binding.hiddenOnKeyboardView.visibility)
    }

    @Test
    fun privacyLinkOpensTheConfiguredUrl() {
        val view = shownView(DialogMode.IN_APP)
        // The span is invoked directly. The started intent must carry the URL given to
        // PrivacyPolicyConfig in config().
        LinkClickableSpan(view, 0).onClick(view.binding.optInCheckbox)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/privacy", intent.dataString)
    }

    @Test
    fun dialogBindsItsViewOnlyWithAModeAndConfig() {
        val fragment = EmailCollectionDialogFragment()
        fragment.phase = DialogMode.IN_APP_DIALOG
        fragment.config = config()
        // commitNow runs the transaction synchronously, so the binding exists on the next line.
        // IN_APP_DIALOG shows the second submit button and hides the first.
        activity.supportFragmentManager.beginTransaction().add(fragment, "ec").commitNow()
        val view = fragment.binding!!.view
        assertEquals(View.VISIBLE, view.binding.submitButton2.visibility)
        assertEquals(View.GONE, view.binding.submitButton.visibility)

        // A fragment added with neither a phase nor a config removes itself once the looper idles,
        // and never creates a binding.
        val empty = EmailCollectionDialogFragment()
        activity.supportFragmentManager.beginTransaction().add(empty, "empty").commitNow()
        ShadowLooper.idleMainLooper()
        assertFalse(empty.isAdded)
        assertNull(empty.binding)
    }

    @Test
    fun theDialogClosesAfterAGoodAddressAndAfterSkipButNotOnAnEmptyOne() {
        val submitted = EmailCollectionDialogFragment().apply { phase = DialogMode.IN_APP; config = config() }
        activity.supportFragmentManager.beginTransaction().add(submitted, "submitted").commitNow()
        ShadowLooper.idleMainLooper()
        val view = submitted.binding!!.view
        // An empty address keeps the dialog added. Only a valid submit or the close button removes
        // it, and each removal needs an idle to run.
        view.binding.submitButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, view.binding.emailErrorText.visibility)
        assertTrue(submitted.isAdded)
        view.binding.emailEditText.setText("a@b.com")
        view.binding.submitButton.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(submitted.isAdded)

        val skipped = EmailCollectionDialogFragment().apply { phase = DialogMode.IN_APP; config = config() }
        activity.supportFragmentManager.beginTransaction().add(skipped, "skipped").commitNow()
        ShadowLooper.idleMainLooper()
        skipped.binding!!.view.binding.closeButton.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(skipped.isAdded)
    }
}
