// Stand-in for the consent-management SDK core (not in the repo, not served):
// a back or close button's style: its icon colour (d_3, iconColor) and content description
// (h(), contentDescription()).
package com.lansano.otpublishers.headless.UI.UIProperty

class CloseButtonProperty {
    @JvmField var d_3: Any? = null
    @JvmField var description: String? = null

    val iconColor: String? get() = d_3 as String?

    fun h(): String? = description

    fun contentDescription(): String? = description
}
