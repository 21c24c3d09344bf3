// Stand-in for the consent-management SDK core (not in the repo, not served):
// a button property: font a, text g, visibility l, text colour c, background colour e_2 (else b,
// else d_3), order n.
package com.lansano.otpublishers.headless.UI.UIProperty

import android.view.View

class c_2 {
    @JvmField var a: e = e()
    @JvmField var e_2: String? = null
    @JvmField var g: String? = null
    @JvmField var l: Int = View.VISIBLE
    @JvmField var c: String? = null
    @JvmField var b: String? = null
    @JvmField var d_3: String? = null
    @JvmField var n: Int = -1
}
