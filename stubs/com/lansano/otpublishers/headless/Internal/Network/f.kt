// Stand-in for the consent-management SDK core (not in the repo, not served):
// its network data handler; h() takes the downloaded consent data. This stand-in stores nothing.
package com.lansano.otpublishers.headless.Internal.Network

import android.content.Context
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

class f(context: Context) {
    fun h(
        first: Any?,
        otData: String,
        third: Any?,
        fourth: Any?,
        sdk: OTPublishersHeadlessSDK?,
        flag: Boolean
    ) {}
}
