// Stand-in for the consent-management SDK core (not in the repo, not served):
// the CMP TV container fragment.
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import androidx.fragment.app.Fragment
import com.lansano.otpublishers.headless.Internal.Event.a_2
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration

class f : Fragment() {
    @JvmField var h: a_2? = null
    @JvmField var i: Int = 0
    @JvmField var n: OTConfiguration? = null
}
