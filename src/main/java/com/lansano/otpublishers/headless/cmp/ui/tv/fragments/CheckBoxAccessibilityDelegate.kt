/*
 * Makes the purpose-list toggles read as check boxes to accessibility services. The checked state
 * comes from one of the fragment's boxes, chosen by type. Every branch calls the base first and
 * then overrides checkable, checked and class name.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Reports a toggle of the purpose list as a check box; [type] selects the toggle.
 */
class CheckBoxAccessibilityDelegate(val fragment: PurposeListTVFragment, val type: Int) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        when (type) {
            0 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isCheckable = true
                // Types 0 and 1 use a null-safe read, so a missing box reports unchecked instead
                // of throwing.
                info.isChecked = fragment.consentCheckBox?.isChecked == true
                info.className = "android.widget.CheckBox"
            }
            1 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isCheckable = true
                info.isChecked = fragment.legIntCheckBox?.isChecked == true
                info.className = "android.widget.CheckBox"
            }
            2 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isCheckable = true
                // Types 2 and 3 and the fallback report the inverse of their box. The !! throws if
                // that box is null when the node is built.
                info.isChecked = !fragment.consentYesCheckBox!!.isChecked
                info.className = "android.widget.CheckBox"
            }
            3 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isCheckable = true
                info.isChecked = !fragment.consentNoCheckBox!!.isChecked
                info.className = "android.widget.CheckBox"
            }
            else -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isCheckable = true
                // Any type other than 0 to 3 lands here and reads legIntCheckBox, the same box
                // that type 1 reports directly.
                info.isChecked = !fragment.legIntCheckBox!!.isChecked
                info.className = "android.widget.CheckBox"
            }
        }
    }
}
