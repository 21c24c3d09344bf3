/*
 * Maps a fixed integer actionId to what an accessibility click on the host view does in the TV SDK
 * list fragment. A click on id 1 opens the vendor filter, and ids 7, 8, 9 and 0 each toggle one of
 * four alphabet range filters. Ids 2 to 4 dispatch numbered events, and ids 5 and 6 pass the
 * fragment's activity, SDK instance and event handler to d.p with a string key. Any other id
 * dismisses the fragment on click. Only ids 6 and 10 advertise a click action to accessibility
 * services, and actions other than click go to the platform default.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import com.bumptech.glide.d
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvDataUtils

/**
 * The actionId is fixed when the delegate is built, so one instance always gives the same
 * behaviour to whichever view it is attached to.
 */
class FilterAccessibilityDelegate2(
    val fragment: TvSdkListFragment,
    val actionId: Int
) : View.AccessibilityDelegate() {
    /**
     * Ids 6 and 10 let the default fill the node first and then add ACTION_CLICK to it. Every
     * other id keeps only what the default reports.
     */
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        when (actionId) {
            6 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }

            10 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }

            else -> super.onInitializeAccessibilityNodeInfo(host, info)
        }
    }

    /**
     * Every numbered branch returns true for a click it handles, so the superclass is not called
     * for that click. Non-click actions in every branch go to the superclass and return its
     * result.
     */
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return when (actionId) {
            1 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.showVendorFilter()
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            7 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // Each alphabet branch pairs one of the fragment's filter views with its range
                    // key. For example, id 8 passes filterAlphabetGL with "G_L".
                    fragment.toggleAlphabetFilter(fragment.filterAlphabetAF,"A_F")
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            8 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.toggleAlphabetFilter(fragment.filterAlphabetGL,"G_L")
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            9 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.toggleAlphabetFilter(fragment.filterAlphabetMR,"M_R")
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            0 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.toggleAlphabetFilter(fragment.filterAlphabetSZ,"S_Z")
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            2 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // Ids 2, 3 and 4 send event codes 41, 42 and 43 with the allow all, reject all
                    // and confirm labels.
                    fragment.dispatchEvent(
                        41,
                        "SDKList - Allow All"
                    )
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            3 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.dispatchEvent(
                        42,
                        "SDKList - Reject All"
                    )
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            4 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.dispatchEvent(
                        43,
                        "SDKList - Confirm"
                    )
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            5 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // The extras come from TvDataUtils.buildCallbackExtras on each click. Branch 6
                    // differs from this one only in its string key.
                    d.p(
                        fragment.activity,
                        fragment.sdkInstance,
                        fragment.eventHandler,
                        "SDK_LIST_CONTINUE_WITHOUT_ACCEPTING",
                        TvDataUtils.buildCallbackExtras()
                    )
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            // Id 6 is also one of the two ids that announce a click action in
            // onInitializeAccessibilityNodeInfo.
            6 -> {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    d.p(
                        fragment.activity,
                        fragment.sdkInstance,
                        fragment.eventHandler,
                        "SDK_LIST_CLOSE",
                        TvDataUtils.buildCallbackExtras()
                    )
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            else -> {
                // This branch covers id 10 and any id not listed above. Here a click dismisses the
                // fragment and then still runs the superclass action, whose result is returned
                // instead of true.
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    fragment.dismiss()
                }
                super.performAccessibilityAction(host, action, args)
            }
        }
    }
}
