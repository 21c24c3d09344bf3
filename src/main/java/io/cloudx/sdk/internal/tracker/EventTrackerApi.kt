package io.cloudx.sdk.internal.tracker

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.httpclient.CloudXHttpClient
import io.cloudx.sdk.internal.httpclient.RetryStrategy
import io.cloudx.sdk.internal.httpclient.executeWithRetry
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toSuccess
import io.cloudx.sdk.internal.util.withIOContext
import io.cloudx.sdk.toFailure
import java.io.IOException
import java.io.InterruptedIOException
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * API responsible for sending tracking events to the CloudX backend.
 *
 * This class acts as a pure HTTP transport layer for error, crash, and metric events. It handles
 * URL construction, parameter encoding, and sending the request using a provided OkHttp client,
 * applying a default retry strategy for transient failures.
 *
 * It does not handle event filtering, payload construction, or data collection, making it a focused,
 * reusable component.
 */
internal class EventTrackerApi(
    private val baseEndpointUrl: String,
    private val httpClient: OkHttpClient = CloudXHttpClient.instance
) {

    suspend fun send(pathSegment: String, encodedData: String, campaignId: String, eventName: String): CXResult<Unit> {
        // toHttpUrl runs outside the try, so a malformed base URL or path throws to the caller
        // instead of becoming a failure. OkHttp encodes query values itself, so impression and
        // campaignId reach the server encoded twice and eventName once.
        val url = "$baseEndpointUrl/$pathSegment".toHttpUrl()
            .newBuilder()
            .addQueryParameter("impression", URLEncoder.encode(encodedData, Charsets.UTF_8.name()))
            .addQueryParameter("campaignId", URLEncoder.encode(campaignId, Charsets.UTF_8.name()))
            .addQueryParameter("eventName", eventName)
            .build()

        val request = Request.Builder().url(url).get().build()

        return withIOContext {
            try {
                val response = httpClient.executeWithRetry(request, RetryStrategy.Exponential(3), null)

                // use closes the response on every branch, including the early returns.
                response.use { r ->
                    val body = r.body?.string().orEmpty()

                    // 401 and 429 must stay above the 4xx range branch, or they would be reported
                    // as NETWORK_CLIENT_ERROR. The body is read only for the failure messages.
                    when (r.code) {
                        200 -> return@withIOContext Unit.toSuccess()
                        204 -> return@withIOContext Unit.toSuccess()
                        401 -> return@withIOContext CloudXErrorCode.INVALID_APP_KEY.toFailure()
                        429 -> return@withIOContext CloudXErrorCode.NETWORK_TOO_MANY_REQUESTS.toFailure()
                        in 400..499 -> return@withIOContext CloudXErrorCode.NETWORK_CLIENT_ERROR.toFailure("HTTP ${r.code}: $body")
                        in 500..599 -> return@withIOContext CloudXErrorCode.NETWORK_SERVER_ERROR.toFailure("HTTP ${r.code}: $body")
                        else -> return@withIOContext CloudXErrorCode.NETWORK_ERROR.toFailure("HTTP ${r.code}: $body")
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates; otherwise the final Exception
                // catch would turn it into INTERNAL_ERROR.
                throw e
            } catch (e: InterruptedIOException) {
                // InterruptedIOException, which covers socket timeouts, extends IOException, so
                // this catch must come before the IOException one.
                CloudXErrorCode.NETWORK_TIMEOUT.toFailure(e.message, e)
            } catch (e: IOException) {
                CloudXErrorCode.NETWORK_ERROR.toFailure(e.message, e)
            } catch (e: Exception) {
                CloudXErrorCode.INTERNAL_ERROR.toFailure(e.message, e)
            }
        }
    }
}
