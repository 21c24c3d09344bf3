// Stand-in for the consent-management SDK core (not in the repo, not served):
// receives the UI events of the consent screens.
package com.lansano.otpublishers.headless.Internal.Event

import events.ConsentRequest

fun interface EventRecorder {
    fun sendEvent(request: ConsentRequest)

    fun record(request: ConsentRequest) = sendEvent(request)
}
