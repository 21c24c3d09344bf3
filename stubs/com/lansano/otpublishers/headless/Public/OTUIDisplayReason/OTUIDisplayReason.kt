// Stand-in for the consent-management SDK core (not in the repo, not served):
// why a consent UI is shown.
package com.lansano.otpublishers.headless.Public.OTUIDisplayReason

class OTUIDisplayReason(private val reason: String) {
    fun logReason(): String = "UI shown because: $reason"
}
