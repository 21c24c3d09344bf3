/*
 * Resolves the device advertising id through Google Play services' AdvertisingIdClient on the IO
 * context, then stores the result in a volatile field so later calls return it directly. A failed
 * lookup or enabled limited ad tracking yields ANONYMOUS_ADVERTISING_ID instead of the real id.
 * Callers normally use the lazily created shared instance, built with ApplicationContext().
 */
package io.cloudx.sdk.internal.advertisingid

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.cloudx.sdk.internal.ApplicationContext
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.ComponentLogger
import io.cloudx.sdk.internal.util.withIOContext
import java.util.concurrent.CancellationException

internal class AdvertisingIdProvider(private val context: Context) {

    companion object {
        const val ANONYMOUS_ADVERTISING_ID = "00000000-0000-0000-0000-000000000000"
        val instance by lazy { AdvertisingIdProvider(ApplicationContext()) }
    }

    private val logger: ComponentLogger = CXLogger.forComponent("AdvertisingIdProvider")

    /**
     * Set only after a lookup finishes, including one that fell back to the anonymous id, so that
     * fallback is also returned on later calls.
     */
    @Volatile
    private var cachedAdvertisingIdData: AdvertisingIdData? = null

    suspend fun getAdvertisingId(): AdvertisingIdData {

        cachedAdvertisingIdData?.let { return it }

        val advertisingIdData = withIOContext {

            val advertisingIdInfo = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.w("Failed to get advertising ID", e)
                null
            }

            // Without info, or with limited ad tracking, the anonymous id is reported.
            val advertisingId = advertisingIdInfo?.takeIf { !it.isLimitAdTrackingEnabled }
                ?.id ?: ANONYMOUS_ADVERTISING_ID

            // With no info available the flag defaults to true, matching the anonymous id chosen
            // above.
            AdvertisingIdData(advertisingId, advertisingIdInfo?.isLimitAdTrackingEnabled ?: true)
        }

        cachedAdvertisingIdData = advertisingIdData

        logger.i("Device IFA for test whitelisting: ${advertisingIdData.advertisingId} (LAT: ${advertisingIdData.isLimitAdTrackingEnabled})")
        return advertisingIdData
    }
}
