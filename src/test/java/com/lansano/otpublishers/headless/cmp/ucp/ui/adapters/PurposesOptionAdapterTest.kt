/*
 * Robolectric tests of PurposesOptionAdapter in its two selection modes. Each test first stores a
 * choice through the OtucPurposesDataUtils core; show then puts a RecyclerView holding the adapter
 * over the two options into the activity and lays it out, so row view holders exist. Clicks on a
 * row's check box or button must reach the core, read back through getConsentStatus as 1 or 0, and
 * must set the option's consentStatus to OPT_IN or OPT_OUT.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Helper.OtucPurposesDataUtils
import com.lansano.otpublishers.headless.UI.DataModels.PurposeDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurposesOptionAdapterTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val core = OtucPurposesDataUtils(activity)
    /**
     * Both options share purpose p1, group g1 and the label Newsletters; only the name and the
     * option id, email or post, differ, and the core is queried by those ids.
     */
    private val options = arrayListOf(
        PurposeDataModel("Email", "p1", "Newsletters", "g1", "email", "email"),
        PurposeDataModel("Post", "p1", "Newsletters", "g1", "post", "post")
    )

    private fun show(selectionType: String): RecyclerView {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = PurposesOptionAdapter(options, selectionType, core, true)
        activity.setContentView(list)
        relayout(list)
        return list
    }

    /**
     * A RecyclerView creates row holders only during layout, so without this exact 800 by 800
     * measure and layout findViewHolderForAdapterPosition returns null and row fails.
     */
    private fun relayout(list: RecyclerView) {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 800)
    }

    private fun row(list: RecyclerView, i: Int) = list.findViewHolderForAdapterPosition(i) as SelectionViewHolder

    @Test
    fun checkboxesShowStoredChoicesAndTickingOneReachesTheCore() {
        core.updateOptionSelection("p1", "email", true)
        val list = show("CHECKBOXES")
        assertTrue(row(list, 0).multiSelectionBox.isChecked)
        assertEquals("Post", row(list, 1).multiSelectionBox.text.toString())
        assertFalse(row(list, 1).multiSelectionBox.isChecked)

        row(list, 1).multiSelectionBox.performClick()
        assertEquals(1, core.getConsentStatus("p1", "g1", "post"))
        assertEquals("OPT_IN", options[1].consentStatus)

        row(list, 0).multiSelectionBox.performClick()
        assertEquals(0, core.getConsentStatus("p1", "g1", "email"))
        assertEquals("OPT_OUT", options[0].consentStatus)
    }

    @Test
    fun buttonsKeepOneChoiceInTheCore() {
        core.updateOptionSelection("p1", "email", true)
        val list = show("BUTTONS")
        assertTrue(row(list, 0).singleSelectionButton.isChecked)
        assertEquals(View.GONE, row(list, 0).multiSelectionBox.visibility)

        // In BUTTONS mode picking post sets email to 0 in the core, so only one option stays
        // chosen; relayout lets the list rebind before the checked states are read.
        row(list, 1).singleSelectionButton.performClick()
        assertEquals(1, core.getConsentStatus("p1", "g1", "post"))
        assertEquals(0, core.getConsentStatus("p1", "g1", "email"))
        relayout(list)
        assertFalse(row(list, 0).singleSelectionButton.isChecked)
        assertTrue(row(list, 1).singleSelectionButton.isChecked)
    }
}
