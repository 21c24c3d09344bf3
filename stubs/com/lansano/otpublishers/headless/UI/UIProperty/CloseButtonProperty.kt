// Stand-in for the consent-management SDK core (not in the repo, not served):
// an icon button's style: its visibility (c), icon colour (d_3, iconColor) and content description
// (h(), contentDescription()).
package com.lansano.otpublishers.headless.UI.UIProperty

import android.view.View

class CloseButtonProperty {
    @JvmField var c: Int = View.VISIBLE
    @JvmField var d_3: Any? = null
    @JvmField var description: String? = null

    val iconColor: String? get() = d_3 as String?

    fun h(): String? = description

    fun contentDescription(): String? = description
}
