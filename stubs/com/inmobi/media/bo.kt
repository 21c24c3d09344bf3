// Stand-in for an internal class of the InMobi SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.inmobi.media

import android.content.Context
import com.inmobi.media.core.config.models.AdConfig


class bo {
    companion object {
        fun a(config: AdConfig.WebAssetCacheConfig, bo: bo, context: Context) {}
    }
}
