// Stand-in for the consent-management SDK core (not in the repo, not served):
// the CMP mobile preference center fragment.
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import androidx.fragment.app.Fragment
import com.lansano.otpublishers.headless.Internal.Event.a_2
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration

class i : Fragment() {
    @JvmField var E: a_2? = null
    @JvmField var F: OTConfiguration? = null
}
