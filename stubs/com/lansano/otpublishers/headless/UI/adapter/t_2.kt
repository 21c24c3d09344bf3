// Stand-in for the consent-management SDK core (not in the repo, not served):
// told when the purpose list's data changed.
package com.lansano.otpublishers.headless.UI.adapter

interface t_2 {
    fun a()
}
