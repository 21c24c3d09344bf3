/*
 * Robolectric test of PreferenceCenterFragment shown as a dialog tagged OT_PC. open shows a new
 * fragment and drains the main looper; purposes lays out its recyclerView and returns every row as
 * a SwitchCompat. The test reads three purpose names, the confirm button and the vendor list,
 * turns the third purpose off and confirms. It then opens a second fragment to check that the
 * choice was kept.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.os.Looper
import android.widget.ListView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreferenceCenterFragmentTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        .apply { setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }

    private fun open(): PreferenceCenterFragment {
        val fragment = PreferenceCenterFragment()
        fragment.show(activity.supportFragmentManager, "OT_PC")
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun purposes(fragment: PreferenceCenterFragment): List<SwitchCompat> {
        val list = fragment.recyclerView
        // Zero is an UNSPECIFIED measure spec, and the 1000 by 2000 layout leaves room for each
        // row, so every row is a child when counted.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return List(list.childCount) { list.getChildAt(it) as SwitchCompat }
    }

    @Test
    fun showsThePurposesAndVendorsAndKeepsAPurposeTurnedOff() {
        val first = open()
        val rows = purposes(first)
        assertEquals(listOf("Performance", "Functional", "Targeting"), rows.map { it.text.toString() })
        assertEquals("Confirm my choices", first.btnConfirmChoices.text.toString())

        first.showVendorsList.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val vendors = activity.supportFragmentManager.findFragmentByTag("OT_VENDOR_LIST")!!.requireView() as ListView
        assertEquals("Ad network partner", vendors.adapter.getItem(1))
        // The vendor list dialog is dismissed before the purpose rows are clicked.
        first.vendorListFragment!!.dismiss()

        rows[2].performClick()
        first.btnConfirmChoices.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("OT_PC"))

        val again = purposes(open())
        assertFalse(again[2].isChecked)
        assertEquals(listOf(true, true), again.take(2).map { it.isChecked })
    }
}
