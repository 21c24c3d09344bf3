/*
 * Robolectric tests of the marketing modal that MM_MarketingPromo.showMarketingModal builds from a
 * JSON string. setUp installs an analytics provider that records each event name with its params.
 * Each test finds the modal by its tag and checks its text, the tracked events, and whether it
 * closed after a button click, a cancel, or malformed JSON.
 */
package io.torverel.marketing.promo.ui

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import io.torverel.marketing.promo.MM_MarketingPromo
import io.torverel.marketing.promo.R
import io.torverel.marketing.promo.analytics.AnalyticsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MarketingModalDialogFragmentTest {

    private val events = mutableListOf<Pair<String, Bundle?>>()
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // The provider is installed before any modal is shown, so the shown event is captured too.
        MM_MarketingPromo.initialize(object : AnalyticsProvider {
            override fun trackEvent(event: String, params: Bundle?) {
                events += event to params
            }
        })
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
    }

    /**
     * Returns null once the modal has dismissed itself; the tests use this to check that it
     * closed.
     */
    private fun shownModal() =
        activity.supportFragmentManager.findFragmentByTag("MarketingModalDialogFragment") as MarketingModalDialogFragment?

    @Test
    fun aButtonTracksAndOpensItsUrlThenClosesTheModal() {
        MM_MarketingPromo.showMarketingModal(
            activity,
            """{"id":"m1","campaignName":"spring","title":{"text":"Hello"},"button":{"text":"Go","actionUrl":"https://example.com/sale"}}"""
        )
        val view = shownModal()!!.requireView()
        assertEquals("Hello", view.findViewById<TextView>(R.id.mm_modal_title).text.toString())
        // The JSON defines one button, so the second button stays hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.mm_modal_button2).visibility)

        view.findViewById<View>(R.id.mm_modal_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("modal_popup_shown", "modal_popup_button"), events.map { it.first })
        // The click event's params carry the button's actionUrl under the key url, and the same
        // URL is opened as a started activity.
        assertEquals("https://example.com/sale", events[1].second!!.getString("url"))
        assertEquals("https://example.com/sale", shadowOf(activity).nextStartedActivity.dataString)
        assertNull(shownModal())
    }

    @Test
    fun anEmptyColourShowsTheTextInBlack() {
        // A color given as an empty string is expected to leave the title black.
        MM_MarketingPromo.showMarketingModal(activity, """{"id":"m1","title":{"text":"Hello","color":""}}""")
        val title = shownModal()!!.requireView().findViewById<TextView>(R.id.mm_modal_title)
        assertEquals(Color.BLACK, title.currentTextColor)
    }

    @Test
    fun cancellingTracksTheClose() {
        MM_MarketingPromo.showMarketingModal(activity, """{"id":"m1","title":{"text":"Hello"}}""")
        shownModal()!!.dialog!!.cancel()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("modal_popup_shown", "modal_popup_closed"), events.map { it.first })
        assertNull(shownModal())
    }

    @Test
    fun aMalformedModalIsDismissedUntracked() {
        // Unparseable JSON dismisses the modal before anything is tracked, so not even the shown
        // event appears.
        MM_MarketingPromo.showMarketingModal(activity, "{not json")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<String>(), events.map { it.first })
        assertNull(shownModal())
    }
}
