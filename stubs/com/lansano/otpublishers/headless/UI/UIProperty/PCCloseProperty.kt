// Stand-in for the consent-management SDK core (not in the repo, not served):
// the preference center's close controls: h the close icon, i the close text button, g whether
// the close text link shows, f the close icon's visibility.
package com.lansano.otpublishers.headless.UI.UIProperty

import android.view.View

class PCCloseProperty {
    @JvmField var h: CloseButtonProperty = CloseButtonProperty()
    @JvmField var i: c_2 = c_2()
    @JvmField var g: Boolean = false
    @JvmField var f: Int = View.GONE
}
