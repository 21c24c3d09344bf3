// Stand-in for the consent-management SDK core (not in the repo, not served):
// a text style of the consent screens (named here by the SDK's obfuscated import): its text,
// colour, alignment and font property.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

import com.lansano.otpublishers.headless.UI.UIProperty.FilterUIProperty2

class LinearTextStyle {
    var fontProperty: FilterUIProperty2 = FilterUIProperty2()
    var text: String? = null
    var textColor: String? = null
    var textAlignment: String? = null
}
