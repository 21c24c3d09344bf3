package io.cloudx.sdk.adapter

import android.content.Context
import android.os.Bundle

/**
 * Suspending, so slow setup blocks only the calling coroutine. The result is Any?, so it carries
 * no fixed contract. testMode defaults to false when omitted.
 */
interface CloudXAdapterInitializer {
    /**
     * Initializes the CloudX SDK adapter with the necessary server extras and test mode configuration.
     *
     * This function initializes the SDK adapter within a suspended context. It takes the application context,
     * server extras, and an optional flag to enable test mode.
     *
     * The provided [serverExtras] should contain any keys or configuration details that the adapter requires
     * to function properly.
     *
     * @param context The application [Context] used for initializing the adapter.
     * @param serverExtras A [Bundle] containing additional server-side configuration details or keys.
     * @param testMode Optional flag to indicate whether the adapter is in test mode.
     */
    suspend fun initialize(context: Context, serverExtras: Bundle, testMode: Boolean = false): Any?
}
