// Stand-in for the consent-management SDK core (not in the repo, not served):
// the text style property of the consent screens (named here by the SDK's obfuscated import):
// d_3 its font property (UIProperty.e), e_2 its text colour string.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

class l {
    @JvmField var d_3: Any? = null
    @JvmField var e_2: Any? = null
}
