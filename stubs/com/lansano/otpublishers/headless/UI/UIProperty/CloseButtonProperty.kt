// Stand-in for the consent-management SDK core (not in the repo, not served):
// a back or close button's style (d_3 its icon colour, h() its content description).
package com.lansano.otpublishers.headless.UI.UIProperty

class CloseButtonProperty {
    @JvmField var d_3: Any? = null
    @JvmField var description: String? = null

    fun h(): String? = description
}
