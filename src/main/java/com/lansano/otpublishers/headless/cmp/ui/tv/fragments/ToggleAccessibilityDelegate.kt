/*
 * Makes the purpose-detail consent toggles read as check boxes to accessibility services, copying
 * the checked state from the box chosen by type. Each branch builds the base node first and then
 * overrides checkable, checked and class name.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Reports a toggle of the purpose details as a check box; [type] selects the toggle.
 */
class ToggleAccessibilityDelegate(val fragment: PurposeDetailFragment, val type: Int) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        when (type) {
            0 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isCheckable = true
                // Every branch uses !!, so building the node throws if the chosen box is null.
                info.isChecked = fragment.consentCheckBox!!.isChecked
                info.className = "android.widget.CheckBox"
            }
            1 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isCheckable = true
                // Type 1 and the remaining type report their box's checked state.
                info.isChecked = fragment.consentYesCheckBox!!.isChecked
                info.className = "android.widget.CheckBox"
            }
            else -> {
                // Any type other than 0 and 1 reads consentNoCheckBox.
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isCheckable = true
                info.isChecked = fragment.consentNoCheckBox!!.isChecked
                info.className = "android.widget.CheckBox"
            }
        }
    }
}
