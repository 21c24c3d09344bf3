// Stand-in for the consent-management SDK core (not in the repo, not served):
// the labels and style of a vendor's detail screen.
package com.lansano.otpublishers.headless.cmp.ui.datamodels

import com.lansano.otpublishers.headless.UI.UIProperty.DetailsUIProperty

class VendorDetailData {
    var detailsUIProperty: DetailsUIProperty? = null
    var useRTL: Boolean = false
    var sdkListTitle: String? = null
    var privacyPolicyLinkText: String? = null
    var policyUrlLabel: String? = null
    var showConsentToggle: Boolean? = null
}
