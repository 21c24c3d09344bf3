// Stand-in for the consent-management SDK core (not in the repo, not served):
// the style and content of the universal-consent purposes screen.
package com.lansano.otpublishers.headless.UI.UIProperty

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l

class UcUiProperty {
    var title: String? = null
    var mainText: l? = null
    var mainInfoText: l? = null
    var showPoweredBy: Boolean = false
    var statusLabel: String? = null
    var purposes: List<Any>? = null
}
