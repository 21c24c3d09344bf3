// Stand-in for the consent-management SDK core (not in the repo, not served):
// the preference center's style (the text styles the detail screens reuse).
package com.lansano.otpublishers.headless.UI.UIProperty

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearTextStyle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l

class PCUIProperty {
    var summaryTitleTextProperty: l = l()
    var purposeItemTextProperty: l = l()
    var vendorTitleProperty: LinearTextStyle? = null
}
