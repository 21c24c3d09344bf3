/*
 * Gives each vendor-list TV control a spoken click by mapping an integer type to one fragment
 * action. onInitializeAccessibilityNodeInfo adds the click action only for some types.
 * performAccessibilityAction runs the mapped fragment call when a click arrives and hands every
 * other action to the platform default. Types 0, 1, 2 and 10 toggle one alphabet filter button
 * with its range key, and 3 and 9 work on the vendor tab. Types 4 to 6 go through
 * trackAndRunAction, 7 and 8 call d.p with a tag string, and any other type dismisses the
 * fragment.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Accessibility delegate for the buttons of the vendor list; [type] selects which button it serves.
 */
class ButtonAccessibilityDelegate(val fragment: VendorListTvFragment, val type: Int) : View.AccessibilityDelegate() {
    /**
     * Only types 8 and 11 add ACTION_CLICK here. Every type first takes the node the base delegate
     * builds, so the other types expose a click only if the host view already offers one.
     */
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        when (type) {
            8 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }
            11 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }
            else -> super.onInitializeAccessibilityNodeInfo(host, info)
        }
    }

    /**
     * Returns true only when this delegate handles a click. For any other action the base delegate
     * decides the result, so non-click gestures keep their default behaviour.
     */
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        when (type) {
            0 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // The key passed with each button, such as "G_L" here, is the same string that
                    // FilterFocusListener matches against selectedFilter to find the button to
                    // refocus.
                    fragment.toggleAlphabetFilter(fragment.filterAlphabetGLButton, "G_L")
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
            1 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.toggleAlphabetFilter(fragment.filterAlphabetMRButton, "M_R")
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
            2 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.toggleAlphabetFilter(fragment.filterAlphabetSZButton, "S_Z")
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
            3 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.selectVendorTab()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
            4 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // The number and the label go to trackAndRunAction together. Types 5 and 6
                    // follow the same pattern with their own pair.
                    fragment.trackAndRunAction(31, "VendorList - Allow All")
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
            5 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.trackAndRunAction(32, "VendorList - Reject All")
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
            6 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.trackAndRunAction(33, "VendorList - Confirm")
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
            7 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // Types 7 and 8 differ only in the tag string handed to d.p along with the
                    // fragment's activity, SDK, listener and UI configuration.
                    com.bumptech.glide.d.p(
                        fragment.activity,
                        fragment.headlessSdk,
                        fragment.eventListener,
                        "VENDOR_LIST_CONTINUE_WITHOUT_ACCEPTING",
                        fragment.uiConfiguration
                    )
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
            8 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    com.bumptech.glide.d.p(
                        fragment.activity,
                        fragment.headlessSdk,
                        fragment.eventListener,
                        "VENDOR_LIST_CLOSE",
                        fragment.uiConfiguration
                    )
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
            9 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.toggleVendorTab()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
            10 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.toggleAlphabetFilter(fragment.filterAlphabetAFButton, "A_F")
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
            else -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // vlBack is hidden from accessibility services first, then the fragment is
                    // dismissed, and the click counts as handled.
                    fragment.vlBack.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    fragment.dismiss()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        }
    }
}
