// Stand-in for the consent-management SDK core (not in the repo, not served):
// the style of a detail screen (its texts, links, toggles, background and back button).
package com.lansano.otpublishers.headless.UI.UIProperty

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearTextStyle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l

class DetailsUIProperty : m() {
    var titleTextProperty: LinearTextStyle = LinearTextStyle()
    var descriptionTextProperty: LinearTextStyle = LinearTextStyle()
    var detailsTextProperty: LinearTextStyle? = null
    var vendorNameTextProperty: LinearTextStyle? = null
    var consentTitleTextProperty: LinearTextStyle? = null
    var detailsSummaryDescriptionTextProperty: l = l()
    var policyLinkProperty: PolicyLinkProperty? = null
    var backgroundColor: String? = null
    var backButtonProperty: CloseButtonProperty? = null
    var toggleThumbColorOn: String? = null
    var toggleThumbColorOff: String? = null
    var toggleTrackColor: String? = null
}
