// Stand-in for the consent-management SDK core (not in the repo, not served):
// a link's style: its text style and what screen readers announce for it.
package com.lansano.otpublishers.headless.UI.UIProperty

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearTextStyle

class PolicyLinkProperty {
    var linkTextProperty: LinearTextStyle? = null
    var accessibilityLabel: String? = null

    fun accessibilityText(): String? = accessibilityLabel
}
