// Stand-in for the CloudX SDK's UserAgentInterceptor (its core is not in this repo): sets the User-Agent header.
package io.cloudx.sdk.internal.httpclient

import okhttp3.Interceptor
import okhttp3.Response

internal class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
