/*
 * Starts the InMobi SDK on the main thread and turns its callback-based init into a suspending
 * call that returns a CXResult. Each call first records the partner name, then returns success at
 * once if the SDK is already up. Otherwise it requires a non-empty account ID, sets the log level
 * and suspends until InMobi's listener reports back.
 */
package io.cloudx.adapter.inmobi

import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep

import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.adapter.CloudXAdapterInitializer
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.ComponentLogger
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toSuccess
import io.cloudx.sdk.internal.util.withMainContext
import io.cloudx.sdk.toFailure

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

@Keep
internal object Initializer : CloudXAdapterInitializer {

    /**
     * Written only by initialize and read by getInMobiExtras; volatile so a read on another thread
     * sees the latest write.
     */
    @Volatile
    var partnerName: String? = null
        private set

    private val logger: ComponentLogger = CXLogger.forComponent("InMobiAdapterInitializer")

    override suspend fun initialize(
        context: Context,
        serverExtras: Bundle,
        testMode: Boolean
    ): CXResult<Unit> = withMainContext {

        // Set before the already-initialized check, so a repeat call still replaces the partner
        // name, with null when the extras lack it.
        partnerName = serverExtras.getInMobiPartnerName()

        // An already-initialized SDK short-circuits before the account ID is checked, so missing
        // extras on a later call still give success.
        if (InMobiSdk.isSDKInitialized()) {
            logger.d("InMobi SDK already initialized")
            return@withMainContext Unit.toSuccess()
        }

        val accountId = serverExtras.getInMobiAccountId()
        if (accountId.isNullOrEmpty()) {
            logger.e("InMobi account ID is null or empty")
            return@withMainContext CloudXErrorCode.ADAPTER_INVALID_SERVER_EXTRAS.toFailure("InMobi account ID is null or empty")
        }

        // Placement IDs are only logged; init receives null as its third argument.
        val  placementIds = serverExtras.getInMobiPlacementIds()

        logger.d("Initializing InMobi SDK with account id: $accountId")
        logger.d("Partner name (tp): ${partnerName ?: "nil"}")
        logger.d("Placement IDs: ${placementIds ?: "nil"}")

        // testMode picks DEBUG logging; otherwise only errors are logged.
        InMobiSdk.setLogLevel(if (testMode) InMobiSdk.LogLevel.DEBUG else InMobiSdk.LogLevel.ERROR)

        // No cancellation handler is registered, so cancelling the caller does not stop
        // InMobiSdk.init, and the isActive checks turn its later callback into a no-op.
        suspendCancellableCoroutine { continuation ->
            InMobiSdk.init(
                context.applicationContext,
                accountId,
                null,
                object : SdkInitializationListener {
                    // A null error means success; otherwise error.message becomes the
                    // ADAPTER_INITIALIZATION_ERROR text.
                    override fun onInitializationComplete(error: Error?) {
                        if (error == null) {
                            logger.d("InMobi SDK v${InMobiSdk.getVersion()} initialized successfully")
                            if (continuation.isActive) {
                                continuation.resume(Unit.toSuccess())
                            }
                        } else {
                            logger.e("InMobi SDK failed to initialize: ${error.message}")
                            if (continuation.isActive) {
                                continuation.resume(
                                    CloudXErrorCode.ADAPTER_INITIALIZATION_ERROR.toFailure(
                                        error.message
                                    )
                                )
                            }
                        }
                    }
                }
            )
        }
    }
}
