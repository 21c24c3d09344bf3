/*
 * Robolectric tests of the row layout of VendorDetailAdapter. bind builds a fresh adapter over two
 * SDK names, the text colour #112233, a list title and a description, creates one holder and binds
 * it at the given position. With two names the rows run: position 0 the description, 1 the title,
 * 2 and 3 the names in order, and 4 a row with every view hidden.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.lansano.otpublishers.headless.UI.UIProperty.m
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VendorDetailAdapterTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun bind(title: String?, position: Int): VendorPurposeViewHolder {
        val adapter = VendorDetailAdapter(
            app, JSONArray().put("Analytics SDK").put("Ads SDK"), "#112233", null, null, title, m(), "About this vendor"
        )
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0) as VendorPurposeViewHolder
        adapter.onBindViewHolder(holder, position)
        return holder
    }

    @Test
    fun rowsAreDescriptionTitleEntriesThenABlankRow() {
        val description = bind("SDKs", 0)
        assertEquals(View.VISIBLE, description.vendorDescription.visibility)
        assertEquals("About this vendor", description.vendorDescription.text.toString())
        assertEquals(View.GONE, description.purposeItemText.visibility)

        assertEquals("SDKs", bind("SDKs", 1).vendorSdkListTitle.text.toString())

        // Positions 2 and 3 map to name indices 0 and 1, so position 3 gives Ads SDK, drawn in the
        // given colour.
        val entry = bind("SDKs", 3)
        assertEquals("Ads SDK", entry.purposeItemText.text.toString())
        assertEquals(Color.parseColor("#112233"), entry.purposeItemText.currentTextColor)

        val trailing = bind("SDKs", 4)
        assertEquals(View.GONE, trailing.purposeItemText.visibility)
        assertEquals(View.GONE, trailing.vendorSdkListTitle.visibility)
        assertEquals(View.GONE, trailing.vendorDescription.visibility)
    }

    @Test
    fun anEmptyTitleCollapsesTheTitleRow() {
        // An empty title, unlike a non-empty one, hides the title row.
        assertEquals(View.GONE, bind("", 1).vendorSdkListTitle.visibility)
    }
}
