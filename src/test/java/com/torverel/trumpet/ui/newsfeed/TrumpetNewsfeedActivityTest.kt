/*
 * Robolectric tests of the Trumpet newsfeed and expanded-screen activities with no promos loaded.
 * The newsfeed should open with an empty list and an empty banner, and finish when closed.
 * Recreating it should keep a single feed fragment. An expanded screen opened for a promo id that
 * is not in the feed should finish itself.
 */
package com.torverel.trumpet.ui.newsfeed

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.telvorix.solitairesdk.R
import com.telvorix.solitairesdk.views.BannerAdView
import com.torverel.trumpet.ui.expanded.TrumpetExpandedScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** No promo server is reached, so Trumpet holds no promos. */
@RunWith(RobolectricTestRunner::class)
class TrumpetNewsfeedActivityTest {

    @Test
    fun newsfeedOpensEmptyWithItsBannerPlaceEmptyAndCloses() {
        val newsfeed = Robolectric.buildActivity(TrumpetNewsfeedActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The feed is a DialogFragment added under the tag trumpet_newsfeed, so its views are
        // reached through that fragment and not through the activity's content.
        val view = (newsfeed.supportFragmentManager.findFragmentByTag("trumpet_newsfeed") as DialogFragment).requireView()
        assertEquals(0, view.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // The banner place holds the app's BannerAdView, empty: no ad fills.
        val banner = view.findViewById<FrameLayout>(R.id.trumpet_banner_container).getChildAt(0) as BannerAdView
        assertEquals(0, banner.findViewById<FrameLayout>(R.id.ad_container).childCount)

        view.findViewById<View>(R.id.trumpet_newsfeed_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(newsfeed.isFinishing)
    }

    @Test
    fun aRecreatedNewsfeedHoldsOneFeed() {
        val controller = Robolectric.buildActivity(TrumpetNewsfeedActivity::class.java).setup()
        // Recreation restores the saved fragments. A second feed would appear if the activity
        // added another one on creation, and the count checks that it does not.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it.tag == "trumpet_newsfeed" })
    }

    @Test
    fun anExpandedScreenForAPromoNotInTheFeedCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TrumpetExpandedScreenActivity::class.java)
            .setData(Uri.parse("trumpet://expanded/p1"))
        val expanded = Robolectric.buildActivity(TrumpetExpandedScreenActivity::class.java, intent).setup().get()
        // Polls for up to 200 rounds of idling the main looper and then sleeping 10 ms, about two
        // seconds in all, because a single idle is not relied on to reach the finish. The loop
        // stops as soon as the activity is finishing.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (expanded.isFinishing) break
            Thread.sleep(10)
        }
        assertTrue(expanded.isFinishing)
    }
}
