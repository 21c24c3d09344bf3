/*
 * Initializes the Vungle SDK and returns a CXResult instead of throwing. The body runs inside
 * withMainContext. An AtomicBoolean short-circuits calls after an earlier success, and the app ID
 * from server extras is checked before any SDK work. The SDK's init listener is then bridged into
 * a suspending call, whose callbacks set or clear the flag and resume with success or an
 * initialization-error failure.
 */
package io.cloudx.adapter.vungle

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toSuccess
import io.cloudx.sdk.internal.util.withMainContext
import io.cloudx.sdk.adapter.CloudXAdapterInitializer
import io.cloudx.sdk.toFailure
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

@Keep
internal object Initializer : CloudXAdapterInitializer {

    private val logger = CXLogger.forComponent("VungleAdapterInitializer")
    /**
     * Shared by every caller of this object, and read before any SDK work; only onSuccess sets it
     * to true.
     */
    private val initialized = AtomicBoolean(false)

    override suspend fun initialize(
        context: Context, serverExtras: Bundle, testMode: Boolean
    ): CXResult<Unit> = withMainContext {

        if (initialized.get()) {
            logger.d("Vungle SDK already initialized")
            return@withMainContext Unit.toSuccess()
        }

        val appId = serverExtras.getVungleAppId()
        // Both null and "" fail fast with an invalid-server-extras error, and the SDK is never
        // called.
        if (appId.isNullOrEmpty()) {
            logger.e("Vungle app ID is null or empty")
            return@withMainContext CloudXErrorCode.ADAPTER_INVALID_SERVER_EXTRAS.toFailure(
                "Vungle app ID is null or empty"
            )
        }

        logger.d("Initializing Vungle SDK with app id: $appId")

        suspendCancellableCoroutine { continuation ->
            val initializationListener = object : InitializationListener {
                override fun onSuccess() {
                    logger.d("Vungle SDK v${VungleAds.sdkVersion} initialized successfully")

                    initialized.set(true)

                    // A second onSuccess would make resume throw IllegalStateException. That is
                    // logged as a warning, while a CancellationException is rethrown.
                    try {
                        continuation.resume(Unit.toSuccess())
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        logger.w("Continuation resumed more than once", e)
                    }
                }

                override fun onError(vungleError: VungleError) {
                    // Clearing the flag on error means the next initialize call attempts the SDK
                    // init again.
                    initialized.set(false)
                    logger.e("Vungle SDK failed to initialize: ${vungleError.errorMessage}")
                    continuation.resume(
                        CloudXErrorCode.ADAPTER_INITIALIZATION_ERROR.toFailure(vungleError.errorMessage)
                    )
                }
            }

            VungleAds.init(context.applicationContext, appId, initializationListener)
        }
    }
}
