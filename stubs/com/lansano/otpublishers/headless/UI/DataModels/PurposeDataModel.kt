// Stand-in for the consent-management SDK core (not in the repo, not served):
// one option of a universal-consent purpose's custom preference.
package com.lansano.otpublishers.headless.UI.DataModels

data class PurposeDataModel(
    var label: String? = null,
    var purposeId: String? = null,
    var purposeName: String? = null,
    var groupId: String? = null,
    var subGroupId: String? = null,
    var optionId: String? = null,
    var consentStatus: String? = null
)
