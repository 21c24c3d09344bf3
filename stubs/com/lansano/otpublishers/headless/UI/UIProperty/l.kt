// Stand-in for the consent-management SDK core (not in the repo, not served):
// the preference center's template style (its texts, links, logo, buttons, close controls and
// colours), named here by the SDK's obfuscated fields.
package com.lansano.otpublishers.headless.UI.UIProperty

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l as TextStyle

class l {
    @JvmField var title: String? = null
    @JvmField var a_5: String? = null
    @JvmField var b: String? = null
    @JvmField var h: String? = null
    @JvmField var i: String? = null
    @JvmField var s: String? = null
    @JvmField var y: String? = null
    @JvmField var c0: String? = null
    @JvmField var X: String? = null
    @JvmField var a0: Boolean = false
    @JvmField var z: TextStyle = TextStyle()
    @JvmField var A: TextStyle = TextStyle()
    @JvmField var K: TextStyle = TextStyle()
    @JvmField var H: TextStyle = TextStyle()
    @JvmField var J: TextStyle = TextStyle()
    @JvmField var B: TextStyle = TextStyle()
    @JvmField var G: TextStyle = TextStyle()
    @JvmField var C: TextStyle = TextStyle()
    @JvmField var D: TextStyle = TextStyle()
    @JvmField var E: TextStyle = TextStyle()
    @JvmField var S: PolicyLinkProperty = PolicyLinkProperty()
    @JvmField var T: PolicyLinkProperty = PolicyLinkProperty()
    @JvmField var U: PolicyLinkProperty = PolicyLinkProperty()
    @JvmField var P: PCLogoProperty? = null
    @JvmField var L: c_2 = c_2()
    @JvmField var M: c_2 = c_2()
    @JvmField var N: c_2 = c_2()
    @JvmField var O: PCCloseProperty = PCCloseProperty()
    @JvmField var V: CloseButtonProperty = CloseButtonProperty()
}
