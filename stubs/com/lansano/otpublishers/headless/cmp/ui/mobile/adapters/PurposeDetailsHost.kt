// Stand-in for the consent-management SDK core (not in the repo, not served):
// the purpose-detail screen whose rows' switches the listeners serve.
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.content.Context
import com.lansano.otpublishers.headless.Internal.Event.EventRecorder
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

interface PurposeDetailsHost {
    val context: Context
    val consentHandler: OTPublishersHeadlessSDK
    val eventRecorder: EventRecorder?
    val consentTag: String?
    val consentOnValue: String?
    val consentOffValue: String?

    /** Takes a sub-group's switch state up to its parent group. */
    fun updateParentStatus(parentId: String, groupId: String, isChecked: Boolean, isLegitInterest: Boolean)
}
