// Stand-in for the consent-management SDK core (not in the repo, not served):
// a button property (font a, background colour e_2).
package com.lansano.otpublishers.headless.UI.UIProperty

class c_2 {
    @JvmField var a: e = e()
    @JvmField var e_2: String? = null
}
