// Stand-in for the consent-management SDK core (not in the repo, not served):
// the text style property of the consent screens (named here by the SDK's obfuscated import):
// c its visibility, d_3 its font property, e_2 its alignment, f its text colour, g whether it shows
// ("true"), h its text.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

import android.view.View

class l {
    @JvmField var c: Int = View.VISIBLE
    @JvmField var d_3: Any? = null
    @JvmField var e_2: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
    @JvmField var h: Any? = null
}
