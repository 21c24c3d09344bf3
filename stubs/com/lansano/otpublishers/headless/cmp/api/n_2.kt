// Stand-in for the consent-management SDK core (not in the repo, not served):
// the callback a data load ends in; it runs the screen's listener.
package com.lansano.otpublishers.headless.cmp.api

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import consent.ConsentLoader

class n_2(
    val loader: ConsentLoader,
    val environment: String?,
    val sdk: OTPublishersHeadlessSDK?,
    val listener: Runnable
) {
    fun onLoaded() = listener.run()
}
