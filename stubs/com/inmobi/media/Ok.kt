// Stand-in for an internal class of the InMobi SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.inmobi.media

import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import org.json.JSONObject


class Ok {
    companion object {
        fun b(listener: InMobiUnifiedIdInterface, ids: JSONObject, error: Error) {}
    }
}
