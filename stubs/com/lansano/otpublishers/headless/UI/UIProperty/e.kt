// Stand-in for the consent-management SDK core (not in the repo, not served):
// a font property (style d_3, font name e, family b, size c).
package com.lansano.otpublishers.headless.UI.UIProperty

class e {
    @JvmField var b: String? = null
    @JvmField var c: String? = null
    @JvmField var d_3: Int = -1
    @JvmField var e: String? = null
}
