// Stand-in for the consent-management SDK core (not in the repo, not served):
// the store of the banner, preference-center and vendor-list data. This stand-in drops the data.
package com.lansano.otpublishers.headless.Internal.Helper

import android.content.Context

class l(context: Context, kind: Int) {
    fun c(bannerData: String) {}

    fun d(preferenceCenterData: String, callback: Any?) {}

    fun l(vendorListData: String, callback: Any?) {}
}
