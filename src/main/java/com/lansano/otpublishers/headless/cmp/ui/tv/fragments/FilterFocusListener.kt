/*
 * Redirects focus inside the TV vendor list when a watched view gains focus, with type choosing
 * the target. Type 0 returns focus to the vendor list at the selected index, and types 1 and 2
 * switch the fragment into vendor-detail mode. Any other type refocuses the alphabet filter button
 * that matches selectedFilter. Losing focus does nothing in every branch.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.TVUI.fragments.ButtonFocusRunnable

/**
 * Forwards focus inside the vendor list to the last focused item; [type] selects the section.
 */
class FilterFocusListener(val fragment: VendorListTvFragment, val type: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                if (hasFocus) {
                    OTLogger.log("TVVendorList", Log.DEBUG, "Forwarding focus to last RV item, called from details and subgroup list items.")
                    val vendorList = fragment.vendorList
                    // Scrolling happens before the delayed runnable is posted. When the runnable
                    // runs 500 ms later, the list has already been asked to show
                    // selectedVendorIndex.
                    vendorList.scrollToPosition(fragment.selectedVendorIndex)
                    vendorList.postDelayed(com.google.android.exoplayer2.video.e(17, vendorList, fragment), 500L)
                }
            }
            1 -> {
                if (hasFocus) {
                    OTLogger.log("TVVendorList", Log.DEBUG, "Forwarding focus to last focused item, called from Button section.")
                    // The flag is set before enterVendorDetailModeAlt is called. Types 1 and 2
                    // share this body and differ only in the log text.
                    fragment.isVendorDetailShown = true
                    fragment.enterVendorDetailModeAlt()
                }
            }
            2 -> {
                if (hasFocus) {
                    OTLogger.log("TVVendorList", Log.DEBUG, "Forwarding focus to last focused item, called from RV item section.")
                    fragment.isVendorDetailShown = true
                    fragment.enterVendorDetailModeAlt()
                }
            }
            else -> {
                if (hasFocus) {
                    OTLogger.log("TVVendorList", Log.DEBUG, "Forwarding focus to last focused item in filter section.")

                    // The keys match those passed to toggleAlphabetFilter. For example,
                    // selectedFilter "M_R" picks filterAlphabetMRButton, while an unknown or unset
                    // value gives null, so nothing is refocused.
                    val targetButton = when (fragment.selectedFilter) {
                        "A_F" -> fragment.filterAlphabetAFButton
                        "G_L" -> fragment.filterAlphabetGLButton
                        "M_R" -> fragment.filterAlphabetMRButton
                        "S_Z" -> fragment.filterAlphabetSZButton
                        else -> null
                    }

                    targetButton?.let { button ->
                        ViewCompat.setImportantForAccessibility(button, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES)
                        // The button is made important for accessibility at once. The focus
                        // runnable is queued 300 ms later on the button's own handler.
                        button.postDelayed(ButtonFocusRunnable(button, 3), 300L)
                    }
                }
            }
        }
    }
}
