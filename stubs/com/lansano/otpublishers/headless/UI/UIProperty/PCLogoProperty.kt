// Stand-in for the consent-management SDK core (not in the repo, not served):
// the preference center's logo (d_3 its visibility, e its content description, b() its URL).
package com.lansano.otpublishers.headless.UI.UIProperty

import android.view.View

class PCLogoProperty {
    @JvmField var d_3: Int = View.GONE
    @JvmField var e: Any? = null
    @JvmField var url: String = ""

    fun b(): String = url
}
