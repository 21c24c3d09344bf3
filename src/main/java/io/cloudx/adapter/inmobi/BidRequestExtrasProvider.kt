/*
 * Fetches an InMobi bid token for CloudX bid requests and returns it in a map, or null when none
 * is available.
 */
package io.cloudx.adapter.inmobi

import android.content.Context

import androidx.annotation.Keep

import com.inmobi.sdk.InMobiSdk

import io.cloudx.sdk.adapter.CloudXAdapterBidRequestExtrasProvider
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.ComponentLogger

/**
 * InMobi implementation of CloudXAdapterBidRequestExtrasProvider.
 * Provides the InMobi bid token as extras for bid requests.
 */
@Keep
object BidRequestExtrasProvider : CloudXAdapterBidRequestExtrasProvider {

    private val logger: ComponentLogger = CXLogger.forComponent("InMobiBidRequestExtrasProvider")

    /**
     * Returns null both when the SDK is not initialized and when no token comes back; only the log
     * level (error or warning) tells these apart.
     */
    override suspend fun provideExtras(context: Context): Any? {
        if (!InMobiSdk.isSDKInitialized()) {
            logger.e("InMobi SDK not initialized, cannot get bid token")
            return null
        }

        val extras = getInMobiExtras()
        logger.d("Requesting InMobi token with partner extras: $extras")
        // Uses the same partner extras that the banner adapter passes to setExtras.
        val token = InMobiSdk.getToken(extras, null)

        // An empty string is treated like null, so "" is never sent as a token.
        return if (!token.isNullOrEmpty()) {
            logger.d("Bid token collected successfully")
            // Single-entry map under the key bid_token.
            mapOf("bid_token" to token)
        } else {
            logger.w("InMobi bid token is null or empty")
            null
        }
    }
}
