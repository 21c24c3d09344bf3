// Stand-in for the consent-management SDK core (not in the repo, not served):
// the mobile SDK list sheet the preference center opens, with its view model.
package com.lansano.otpublishers.headless.UI.fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

class u_2 : BottomSheetDialogFragment() {
    @JvmField var f_2: OTConfiguration? = null
    @JvmField var h: com.lansano.otpublishers.headless.UI.a_2? = null
    @JvmField var e_2: OTPublishersHeadlessSDK? = null
    @JvmField val d: Lazy<com.lansano.otpublishers.headless.UI.viewmodel.d> = lazy { com.lansano.otpublishers.headless.UI.viewmodel.d() }
}
