package io.cloudx.sdk.internal.config

import io.cloudx.sdk.internal.httpclient.CXRequestType
import io.cloudx.sdk.internal.httpclient.CloudXHttpClient
import io.cloudx.sdk.internal.httpclient.JSON_MEDIA_TYPE
import io.cloudx.sdk.internal.httpclient.RetryStrategy
import io.cloudx.sdk.internal.httpclient.executeWithRetry
import io.cloudx.sdk.internal.httpclient.withBearerAuth
import io.cloudx.sdk.internal.testing.CXDebugConfig
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.withIOContext
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.toFailure
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.CancellationException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Fetches SDK configuration from CloudX server.
 *
 * This API is responsible for retrieving app-specific configuration data
 * from the CloudX platform, including ad unit configurations and SDK settings.
 */
internal class ConfigApi(
    private val httpClient: OkHttpClient = CloudXHttpClient.instance,
) {
    /**
     * This is read on every call, so a change to the debug init server applies to the next fetch.
     */
    private val baseUrl: String
        get() = CXDebugConfig.initServer.url

    /**
     * Fetches SDK configuration from the CloudX server endpoint.
     *
     * Makes a POST request to the init server URL
     * with Bearer token authentication and returns parsed Config on success.
     *
     * @param appKey Bearer token for authentication
     * @param configRequest Configuration request containing SDK and app metadata
     * @return [CXResult] containing the parsed [Config] on successful fetch and parse, or error details.
     */
    suspend fun fetchConfig(appKey: String, configRequest: ConfigRequest): CXResult<Config> {
        val request = Request.Builder()
            .url(baseUrl)
            .withBearerAuth(appKey)
            .tag(CXRequestType::class.java, CXRequestType.CONFIG)
            .post(configRequest.toJson().toRequestBody(JSON_MEDIA_TYPE))
            .build()

        return withIOContext {
            try {
                // use closes the response after the body is read, whichever branch maps the
                // status.
                httpClient.executeWithRetry(request, RetryStrategy.Constant(1), null)
                    .use { response ->
                        val responseBody = response.body?.string() ?: ""

                        // The body is read once, before branching, because an OkHttp body can be
                        // consumed only once. A missing body becomes empty text.
                        when (response.code) {
                            200 -> responseBody.jsonToConfig()
                            // A 204 carries no config. The X-CloudX-Status header tells a disabled
                            // SDK or disabled ads apart from a plain no-fill.
                            204 -> {
                                // Check for specific error scenarios
                                when (response.header("X-CloudX-Status")) {
                                    "SDK_DISABLED" -> CloudXErrorCode.SDK_DISABLED.toFailure()
                                    "ADS_DISABLED" -> CloudXErrorCode.ADS_DISABLED.toFailure()
                                    else -> CloudXErrorCode.NO_FILL.toFailure()
                                }
                            }
                            // 401 and 429 must stay above the 400..499 range, since the first
                            // matching branch wins.
                            401 -> {
                                CloudXErrorCode.INVALID_APP_KEY.toFailure()
                            }
                            429 -> {
                                CloudXErrorCode.NETWORK_TOO_MANY_REQUESTS.toFailure()
                            }
                            in 400..499 -> {
                                // The raw response body goes into the message for diagnosis.
                                CloudXErrorCode.NETWORK_CLIENT_ERROR.toFailure(
                                    "HTTP ${response.code}: $responseBody"
                                )
                            }
                            in 500..599 -> {
                                CloudXErrorCode.NETWORK_SERVER_ERROR.toFailure(
                                    "HTTP ${response.code}: $responseBody"
                                )
                            }
                            else -> {
                                // This covers every code not handled above, such as 1xx, 3xx or a
                                // 2xx other than 200 and 204.
                                CloudXErrorCode.NETWORK_ERROR.toFailure(
                                    "HTTP ${response.code}: $responseBody"
                                )
                            }
                        }
                    }
            } catch (e: CancellationException) {
                // Always rethrow cancellation to cooperate with coroutine cancellation
                throw e
            } catch (e: InterruptedIOException) {
                // This catch must stay before IOException because InterruptedIOException is a
                // subclass of it. Socket timeouts arrive here.
                CloudXErrorCode.NETWORK_TIMEOUT.toFailure(e.message, e)
            } catch (e: IOException) {
                CloudXErrorCode.NETWORK_ERROR.toFailure(e.message, e)
            } catch (e: Exception) {
                // Any other exception becomes a failure result instead of propagating to the
                // caller.
                CloudXErrorCode.INTERNAL_ERROR.toFailure(e.message, e)
            }
        }
    }
}
