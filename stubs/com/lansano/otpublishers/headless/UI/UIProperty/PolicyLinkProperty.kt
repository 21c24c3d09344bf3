// Stand-in for the consent-management SDK core (not in the repo, not served):
// a link's style: its text style (linkTextProperty, a_5), URL (b) and what screen readers announce
// for it (accessibilityText(), a()).
package com.lansano.otpublishers.headless.UI.UIProperty

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearTextStyle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l

class PolicyLinkProperty {
    var linkTextProperty: LinearTextStyle? = null
    @JvmField var a_5: l = l()
    @JvmField var b: String? = null
    var accessibilityLabel: String? = null

    fun accessibilityText(): String? = accessibilityLabel

    fun a(): String? = accessibilityLabel
}
