// Stand-in for an internal class of the InMobi SDK (not served here); app.dispatch4.StringUtils only appends one to a string,
// the ad-dispatch runnables call a and d with the SDK's own kinds, which nothing here makes (they do nothing), and
// app.notifications.ViewTreeListener (mode 1) hands it a layout pass with its watermark, which does nothing here.
package com.inmobi.media

import com.inmobi.ads.WatermarkData

class ci {
    companion object {
        fun a(ci: ci) {}
        fun d(ci: ci, value: String) {}
        @JvmStatic
        fun a(view: ci, data: ByteArray?, watermark: WatermarkData?) {}
    }
}
