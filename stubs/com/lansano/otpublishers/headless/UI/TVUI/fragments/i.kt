// Stand-in for the consent-management SDK core (not in the repo, not served):
// the TV container fragment.
package com.lansano.otpublishers.headless.UI.TVUI.fragments

import androidx.fragment.app.Fragment
import com.lansano.otpublishers.headless.Internal.Event.a_2
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration

class i : Fragment() {
    @JvmField var h_2: a_2? = null
    @JvmField var i: Int = 0
    @JvmField var m: OTConfiguration? = null
}
