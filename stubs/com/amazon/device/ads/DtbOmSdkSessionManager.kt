// Stand-in for an internal class of the Amazon APS SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.amazon.device.ads

import android.view.View
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose


class DtbOmSdkSessionManager {
    companion object {
        fun c(manager: DtbOmSdkSessionManager, view: View, purpose: FriendlyObstructionPurpose) {}
    }
}
