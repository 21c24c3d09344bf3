// Stand-in for the consent-management SDK core (not in the repo, not served):
// what a consent screen is told when a screen it opened ends (its action result).
package com.lansano.otpublishers.headless.UI

interface a_2 {
    fun a(actionResult: Int)
}
