// Stand-in for the consent-management SDK core (not in the repo, not served):
// the mobile vendor list sheet the preference center opens.
package com.lansano.otpublishers.headless.UI.fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.Event.a_2
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

class I_2 : BottomSheetDialogFragment() {
    @JvmField var i: OTPublishersHeadlessSDK? = null
    @JvmField var h: com.lansano.otpublishers.headless.UI.a_2? = null
    @JvmField var eventListener: a_2? = null
    @JvmField var otConfiguration: OTConfiguration? = null
}
