/*
 * Robolectric tests of the rating prompt dialog. Before each test, setUp assigns d.a an
 * AnalyticsWrapper whose provider appends every tracked event name to events, and assigns d.b_3 an
 * AppInfo for Solitaire. showDialog opens the dialog under the tag ratingPrompt in a new
 * FragmentActivity and drains the main looper. Each test then clicks one view of the dialog by id,
 * drains the looper again, and checks started activities, a stored preference flag, the fragment
 * tag or the recorded event names.
 */
package belnebex

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsProvider
import app.review.AppInfo
import com.bumptech.glide.d
import io.torverel.app.review.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import tracking.AnalyticsWrapper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BelneBexDialogTest {
    /**
     * Filled in call order by the provider set in setUp; rateGoesToTheStoreWithoutAClose compares
     * it with an exact list, so any extra event fails that test.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        d.a = AnalyticsWrapper(object : AnalyticsProvider {
            override fun trackEvent(event: String, params: Bundle?) {
                events.add(event)
            }
        })
        d.b_3 = AppInfo("Solitaire", "com.example.solitaire")
    }

    private fun showDialog(): Pair<FragmentActivity, BelneBexDialog> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = BelneBexDialog()
        dialog.show(activity.supportFragmentManager, "ratingPrompt")
        // Draining the looper lets the fragment transaction from show run, so requireView finds a
        // created view.
        ShadowLooper.idleMainLooper()
        return activity to dialog
    }

    @Test
    fun twoStarsCloseThePromptWithoutReview() {
        val (activity, dialog) = showDialog()

        dialog.requireView().findViewById<android.view.View>(R.id.star_2).performClick()
        ShadowLooper.idleMainLooper()

        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("hasTappedRate", false))
        assertNull(activity.supportFragmentManager.findFragmentByTag("ratingPrompt"))
    }

    @Test
    fun rateGoesToTheStoreWithoutAClose() {
        val (activity, dialog) = showDialog()

        dialog.requireView().findViewById<android.view.View>(R.id.tv_rate).performClick()
        ShadowLooper.idleMainLooper()

        assertNull(activity.supportFragmentManager.findFragmentByTag("ratingPrompt"))
        assertEquals(listOf("pre_prompt_displayed", "pre_prompt_rate_clicked"), events)
    }
}
