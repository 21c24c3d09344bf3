// Stand-in for the consent-management SDK core (not in the repo, not served):
// a list-item holder with the views b..j.
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.view.View

class l(itemView: View) {
    @JvmField var b: View? = null
    @JvmField var c: View? = null
    @JvmField var d: View? = null
    @JvmField var e: View? = null
    @JvmField var f: View? = null
    @JvmField var g: View? = null
    @JvmField var h: View? = null
    @JvmField var i: View? = null
    @JvmField var j: View? = null
}
