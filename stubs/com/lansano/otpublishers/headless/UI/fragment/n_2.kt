// Stand-in for the consent-management SDK core (not in the repo, not served):
// the mobile preference center fragment.
package com.lansano.otpublishers.headless.UI.fragment

import androidx.fragment.app.Fragment
import com.lansano.otpublishers.headless.Internal.Event.a_2
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

class n_2 : Fragment() {
    @JvmField var A: OTPublishersHeadlessSDK? = null
    @JvmField var E: a_2? = null
    @JvmField var F: OTConfiguration? = null
}
