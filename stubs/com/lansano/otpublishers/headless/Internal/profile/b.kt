// Stand-in for the consent-management SDK core (not in the repo, not served):
// the consent profile helper. This stand-in knows no profiles beyond the default one.
package com.lansano.otpublishers.headless.Internal.profile

import android.content.Context

class b(context: Context) {
    fun n(profileId: String?): String? = null

    fun o(): String = ""
}
