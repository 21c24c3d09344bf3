// Stand-in for the consent-management SDK core (not in the repo, not served):
// the listener of UI events.
package com.lansano.otpublishers.headless.Internal.Event

import pools.ArrayPool

interface a_2 {
    fun a(event: ArrayPool)
}
