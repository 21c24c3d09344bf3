/*
 * Holds one shared OkHttpClient, built lazily on first access, with user-agent and logging
 * interceptors plus a metrics event listener.
 */
package io.cloudx.sdk.internal.httpclient

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal object CloudXHttpClient {

    /**
     * Connection-failure retries are off, and callTimeout caps each whole call at 30 seconds on
     * top of the per-phase timeouts.
     */
    private fun createClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor(UserAgentProvider.instance.userAgent))
            .addInterceptor(createLoggingInterceptor())

            .eventListenerFactory(MetricsEventListener.factory())

            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build()
    }

    val instance: OkHttpClient by lazy { createClient() }
}
