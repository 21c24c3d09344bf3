// Stand-in for the consent-management SDK core (not in the repo, not served):
// the listener of UI events. This stand-in passes them to no one.
package com.lansano.otpublishers.headless.Internal.Event

import events.ConsentRequest
import pools.ArrayPool

open class a_2 {
    open fun a(event: ArrayPool) {}

    open fun a(event: ConsentRequest) {}
}
