// Stand-in for the consent-management SDK core (not in the repo, not served):
// the Google vendor data store. This stand-in drops the data.
package com.lansano.otpublishers.headless.Internal.Helper

import android.content.Context

object e {
    @JvmStatic
    fun d(context: Context, googleData: String) {}
}
