package io.cloudx.sdk.internal.httpclient

import io.cloudx.sdk.CloudXLogLevel
import io.cloudx.sdk.internal.CXLogger
import okhttp3.logging.HttpLoggingInterceptor

internal fun createLoggingInterceptor(): HttpLoggingInterceptor {
    // Each OkHttp log line goes to the SDK logger at debug level.
    return HttpLoggingInterceptor { message ->
        CXLogger.d("CloudXHttpClient", message)
    }.apply {
        // Bodies are logged only when SDK logging is enabled at creation time.
        level = if (CXLogger.minLogLevel != CloudXLogLevel.NONE) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }

        // Authorization values are masked in logged headers.
        redactHeader("Authorization")
    }
}
