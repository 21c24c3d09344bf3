/*
 * Supplies the Vungle bidding token as a bid-request extra by wrapping the SDK's callback-based
 * token call in a suspending function. The caller stays suspended until one of the two callbacks
 * fires. Success yields a one-entry map, and failure yields null instead of an exception.
 */
package io.cloudx.adapter.vungle

import android.content.Context
import androidx.annotation.Keep
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.VungleAds
import io.cloudx.sdk.adapter.CloudXAdapterBidRequestExtrasProvider
import io.cloudx.sdk.internal.CXLogger
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

@Keep
object BidRequestExtrasProvider : CloudXAdapterBidRequestExtrasProvider {

    private val logger = CXLogger.forComponent("VungleBidRequestExtrasProvider")
    override suspend fun provideExtras(context: Context): Map<String, String>? =
        suspendCancellableCoroutine { continuation ->

            VungleAds.getBiddingToken(context, object : BidTokenCallback {
                override fun onBidTokenCollected(bidToken: String) {
                    logger.d("Bid token collected successfully")
                    // The isActive check skips the resume when the coroutine was already cancelled
                    // or resumed, so a late callback does nothing.
                    if (continuation.isActive) {
                        continuation.resume(mapOf("bid_token" to bidToken))
                    }
                }

                override fun onBidTokenError(errorMessage: String) {
                    logger.e("Bid token collection failed: $errorMessage")
                    // Fail open: return null on error
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            })

            // Cancellation only logs here. Nothing stops the pending SDK request, and its later
            // callback is dropped by the isActive checks.
            continuation.invokeOnCancellation {
                logger.d("Bid token collection cancelled")
            }
        }

}
