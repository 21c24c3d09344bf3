// Stand-in for the consent-management SDK core (not in the repo, not served):
// the app's callback told how the preference center closed (1 saved, 2 closed).
package com.lansano.otpublishers.headless.UI.fragment

fun interface h {
    fun a(result: Int)
}
