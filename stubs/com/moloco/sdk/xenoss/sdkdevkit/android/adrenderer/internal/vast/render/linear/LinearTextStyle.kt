// Stand-in for the consent-management SDK core (not in the repo, not served):
// a text style of the consent screens (named here by the SDK's obfuscated import): its font
// property (a FilterUIProperty2) and its alignment text.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

class LinearTextStyle {
    var fontProperty: Any? = null
    var text: Any? = null
}
