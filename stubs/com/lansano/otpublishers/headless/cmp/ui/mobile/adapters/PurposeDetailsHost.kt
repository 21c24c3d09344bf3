// Stand-in for the consent-management SDK core (not in the repo, not served):
// the purpose-detail screen that takes a sub-group's switch state up to its parent group.
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

interface PurposeDetailsHost {
    fun updateParentStatus(parentId: String, groupId: String, isChecked: Boolean, isLegitInterest: Boolean)
}
