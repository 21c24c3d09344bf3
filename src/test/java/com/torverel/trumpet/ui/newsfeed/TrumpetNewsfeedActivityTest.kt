package com.torverel.trumpet.ui.newsfeed

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.telvorix.solitairesdk.R
import com.telvorix.solitairesdk.views.BannerAdView
import com.torverel.trumpet.ui.expanded.TrumpetExpandedScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.Trumpet

@RunWith(RobolectricTestRunner::class)
class TrumpetNewsfeedActivityTest {

    private fun promo(n: Int) = """
        {"id": "p$n", "templateId": "template_1", "contentType": "evergreen",
         "targetAppAndroid": {"name": "Solitaire", "package": "com.example.other", "tagline": ""},
         "backgroundImage": "file:///none/$n.png", "title": {"text": "Title $n"},
         "ctaButton": {}, "expanded": {"message": {"text": "Text $n"}, "title": {"text": "Expanded $n"}}}
    """

    @Test
    fun newsfeedShowsTheFeedAndATapOpensTheMessage() {
        val app = RuntimeEnvironment.getApplication()
        Trumpet.instance(app).loadPromos("[${promo(1)}, ${promo(2)}, ${promo(3)}]")

        val newsfeed = Robolectric.buildActivity(TrumpetNewsfeedActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = newsfeed.supportFragmentManager.findFragmentByTag("trumpet_newsfeed") as DialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 1920)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text }
        assertEquals(listOf("Title 1", "Title 2", "Title 3"), titles)
        // The banner place holds the app's BannerAdView, empty: no ad fills.
        val banner = dialog.requireView().findViewById<FrameLayout>(R.id.trumpet_banner_container).getChildAt(0) as BannerAdView
        assertEquals(0, banner.findViewById<FrameLayout>(R.id.ad_container).childCount)

        list.getChildAt(1).findViewById<View>(R.id.cell).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TrumpetExpandedScreenActivity::class.java.name, started.component?.className)

        val expanded = Robolectric.buildActivity(TrumpetExpandedScreenActivity::class.java, started).setup().get()
        var title: TextView? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            title = expanded.findViewById(R.id.trumpet_expanded_title)
            if (title != null) break
            Thread.sleep(10)
        }
        assertEquals("Expanded 2", title?.text.toString())
        assertEquals("Text 2", expanded.findViewById<TextView>(R.id.trumpet_expanded_message).text.toString())
    }
}
