/*
 * Gives the purpose-detail controls spoken click handling, chosen by an integer type. Type 0 is a
 * legitimate-interest toggle that presents its checked state and handles clicks only on TV
 * devices, as reported by OTFragmentUtils. On click, type 1 opens group details, type 2 the vendor
 * list, and any other type the SDK list. Non-click actions always fall through to the base
 * delegate.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.lansano.otpublishers.headless.UI.fragment.OTFragmentUtils

/**
 * Accessibility delegate for the purpose details; [type] selects the control it serves.
 */
class ConsentToggleAccessibilityDelegate(val fragment: PurposeDetailFragment, val type: Int) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        when (type) {
            0 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                info.isCheckable = true
                info.className = "android.widget.CheckBox"
                // Off TV the node still claims to be a checkable check box, but its checked flag
                // stays as the base delegate set it. fragmentContext!! throws if the context is
                // null.
                if (OTFragmentUtils.isTvDevice(fragment.fragmentContext!!)) {
                    info.isChecked = fragment.legIntCheckBox!!.isChecked
                }
            }
            else -> super.onInitializeAccessibilityNodeInfo(host, info)
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        when (type) {
            0 -> {
                // On a non-TV device a click on type 0 is not consumed here and goes to the base
                // delegate.
                if (OTFragmentUtils.isTvDevice(fragment.fragmentContext!!) && action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.toggleLegIntOption()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
            1 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.showGroupDetails()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
            2 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.showVendorList()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
            else -> {
                // Type 3 and any unknown type open the SDK list.
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.showSdkList()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        }
    }
}
