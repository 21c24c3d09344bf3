// Stand-in for Google Play services' AdvertisingIdClient (play-services-ads-identifier is not served here):
// as on a device without Play services, the call fails, and callers fall back to the anonymous id.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.io.IOException

object AdvertisingIdClient {
    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info = throw IOException("Google Play services are not available")
}
