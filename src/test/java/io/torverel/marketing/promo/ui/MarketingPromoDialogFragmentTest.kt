/*
 * Shows a promo dialog from a JSON string through MarketingPromoDialogFragment.show on a fresh
 * activity and checks that the title view shows the JSON's title text. The test relies on show
 * returning the fragment.
 */
package io.torverel.marketing.promo.ui

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import io.torverel.marketing.promo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarketingPromoDialogFragmentTest {

    @Test
    fun shownWithAPromoJsonItShowsThePromoTitle() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)

        val dialog = MarketingPromoDialogFragment.show(
            activity,
            """{"id":"p1","campaignName":"spring","title":{"text":"Go Premium","color":"#112233"}}"""
        )!!

        val title = dialog.requireView().findViewById<TextView>(R.id.title_text)
        assertEquals("Go Premium", title.text.toString())
    }
}
