/*
 * Robolectric tests of the what's-new popup. One test starts the main solitaire activity twice
 * with a launch count marking an update, and checks that the popup appears only on the first
 * start. The other shows the popup over a bare AppCompat activity, clicks OK, and checks that the
 * stats screen opens with a scroll-to-bottom flag and the popup is gone. The main looper is idled
 * after each step so that posted work runs before the asserts.
 */
package com.telvorix.whatsnew

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.telvorix.solitairesdk.activities.SolitaireFragmentActivity
import com.telvorix.solitairesdk.activities.StatsFragmentActivity
import com.torverel.ivorysdk.core.PlatformHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WhatsNewPopupTest {

    /**
     * Runs the full activity lifecycle, then idles the main looper so that transactions posted
     * during startup are committed before the popup is looked up by its tag.
     */
    private fun startMain(): SolitaireFragmentActivity {
        val main = Robolectric.buildActivity(SolitaireFragmentActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun showsOnTheFirstStartOfAVersionAndNotOnTheSecond() {
        // A player updating from an older version: not the app's first launch (kept by the SDK stand-in).
        PlatformHelper.Instance.GetApplication().getSharedPreferences("ivory", Context.MODE_PRIVATE).edit().putLong("application_launch_count", 2).commit()

        assertTrue(startMain().supportFragmentManager.findFragmentByTag(WhatsNewPopup.ID) is WhatsNewPopup)
        // The second start needs no setup of its own, so whatever the first start records is what
        // suppresses the popup here.
        assertNull(startMain().supportFragmentManager.findFragmentByTag(WhatsNewPopup.ID))
    }

    @Test
    fun okOpensTheStatsScrolledToTheBottomAndClosesThePopup() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // An AppCompat theme is set before setup because AppCompatActivity needs one to build its
        // views.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()

        WhatsNewPopup.show(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val popup = activity.supportFragmentManager.findFragmentByTag(WhatsNewPopup.ID) as WhatsNewPopup
        popup.requireView().findViewById<android.view.View>(R.id.okButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StatsFragmentActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("scrollToBottom", false))
        assertNull(activity.supportFragmentManager.findFragmentByTag(WhatsNewPopup.ID))
    }
}
