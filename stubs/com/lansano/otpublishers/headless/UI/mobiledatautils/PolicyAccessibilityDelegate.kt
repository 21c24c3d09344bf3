// Stand-in for the consent-management SDK core (not in the repo, not served):
// what screen readers announce for a policy link.
package com.lansano.otpublishers.headless.UI.mobiledatautils

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class PolicyAccessibilityDelegate(private val text: String?) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        if (!text.isNullOrEmpty()) info.contentDescription = text
    }
}
