// Stand-in for the consent-management SDK core (not in the repo, not served):
// the style of a detail screen (its texts, background and back button).
package com.lansano.otpublishers.headless.UI.UIProperty

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearTextStyle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l

class DetailsUIProperty {
    var titleTextProperty: LinearTextStyle = LinearTextStyle()
    var descriptionTextProperty: LinearTextStyle = LinearTextStyle()
    var detailsSummaryDescriptionTextProperty: l = l()
    var backgroundColor: String? = null
    var backButtonProperty: CloseButtonProperty? = null
}
