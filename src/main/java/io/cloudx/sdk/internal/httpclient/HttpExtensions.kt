/*
 * Sends OkHttp requests on the IO context and turns HTTP outcomes into CXResult values. 200 and
 * 204 go to caller-supplied handlers, 401 and 429 map to their own error codes, and other statuses
 * become client, server or generic network failures that carry the status and body. executeRequest
 * also turns thrown exceptions into failures, while toResult applies the same status mapping to a
 * response the caller already holds.
 */
package io.cloudx.sdk.internal.httpclient

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.withIOContext
import io.cloudx.sdk.toFailure
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

internal suspend inline fun <T> executeRequest(
    client: OkHttpClient,
    request: Request,
    retry: RetryStrategy = RetryStrategy.None,
    timeoutMs: Long? = null,
    noinline onOk: suspend (Response, String) -> CXResult<T>,
    noinline onNoContent: suspend (Response, String) -> CXResult<T>,
): CXResult<T> = withIOContext {
    try {
        // Retry and timeout behaviour is left to executeWithRetry.
        val resp = client.executeWithRetry(request, retry, timeoutMs)

        // use closes the response even if a handler throws.
        resp.use {
            // A missing body becomes "", so handlers always get a non-null string.
            val body = it.body?.string().orEmpty()

            // todo optimize, move out of "when" scope to avoid scope/capture creation overhead
            return@withIOContext when (it.code) {
                200 -> onOk(it, body)
                204 -> onNoContent(it, body)
                401 -> {
                    CloudXErrorCode.INVALID_APP_KEY.toFailure()
                }

                // The exact codes come before the ranges because when takes the first match, so
                // 429 never reaches NETWORK_CLIENT_ERROR.
                429 -> CloudXErrorCode.NETWORK_TOO_MANY_REQUESTS.toFailure()

                in 400..499 -> CloudXErrorCode.NETWORK_CLIENT_ERROR.toFailure("HTTP ${it.code}: $body")

                in 500..599 -> CloudXErrorCode.NETWORK_SERVER_ERROR.toFailure("HTTP ${it.code}: $body")

                else -> CloudXErrorCode.NETWORK_ERROR.toFailure("HTTP ${it.code}: $body")
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation is not turned into a failure result.
        throw e
    } catch (e: InterruptedIOException) {
        // Must come before IOException, its supertype, or timeouts would be reported as
        // NETWORK_ERROR.
        return@withIOContext CloudXErrorCode.NETWORK_TIMEOUT.toFailure(e.message, e)
    } catch (e: IOException) {
        return@withIOContext CloudXErrorCode.NETWORK_ERROR.toFailure(e.message, e)
    } catch (e: Exception) {
        // This also catches exceptions thrown inside onOk or onNoContent.
        return@withIOContext CloudXErrorCode.INTERNAL_ERROR.toFailure(e.message, e)
    }
}

/**
 *
 * Keep in mind, this fun might consume OKHttp [Response], ensure that it isn't consumed later (again)
 *
 * */
internal suspend inline fun <T> Response.toResult(
    noinline onOk: suspend (Response, String) -> CXResult<T>,
    noinline onNoContent: suspend (Response, String) -> CXResult<T>,
): CXResult<T> {
    val body = body?.string().orEmpty()

    // Any status not listed, such as 201 or 302, ends in the else branch, for example "HTTP 302:
    // <body>".
    return when (code) {
        200 -> onOk(this, body)
        204 -> onNoContent(this, body)
        401 -> {
            CloudXErrorCode.INVALID_APP_KEY.toFailure()
        }

        429 -> CloudXErrorCode.NETWORK_TOO_MANY_REQUESTS.toFailure()

        in 400..499 -> CloudXErrorCode.NETWORK_CLIENT_ERROR.toFailure("HTTP $code: $body")

        in 500..599 -> CloudXErrorCode.NETWORK_SERVER_ERROR.toFailure("HTTP $code: $body")

        else -> CloudXErrorCode.NETWORK_ERROR.toFailure("HTTP $code: $body")
    }
}

// helpers
internal fun Request.Builder.withBearerAuth(appKey: String): Request.Builder =
    header("Authorization", "Bearer $appKey")
