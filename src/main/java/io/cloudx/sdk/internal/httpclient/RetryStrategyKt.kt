@file:JvmName("RetryStrategyKt")

package io.cloudx.sdk.internal.httpclient

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.util.withIOContext

import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

import kotlin.math.min
import kotlin.math.pow
import kotlin.random.Random

import kotlinx.coroutines.delay

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Executes an HTTP request with optional retry logic.
 *
 * Rethrows [InterruptedIOException] immediately (cooperative cancellation).
 * Returns response for any HTTP status code; caller handles success/failure.
 *
 * Retries: 5xx, 408, 429 (with Retry-After), IOException.
 * Never retries: 2xx, 3xx, 4xx (except 408, 429).
 *
 * @param request The request to execute.
 * @param retry Retry strategy (defaults to no retry).
 * @param timeoutMs Optional per-attempt timeout in milliseconds (null = use client timeouts).
 */
suspend fun OkHttpClient.executeWithRetry(
    request: Request,
    retry: RetryStrategy = RetryStrategy.None,
    timeoutMs: Long? = null
): Response = withIOContext {
    var lastException: java.io.IOException? = null

    // attempt is 0-based; it is the exponent for backoff, and the log shows attempt + 2 as the
    // next attempt's 1-based number.
    for (attempt in 0 until retry.maxAttempts) {
        val isLastAttempt = (attempt == retry.maxAttempts - 1)

        // The InterruptedIOException clause must come before the IOException one, or timeouts
        // would fall into the retry branch.
        try {
            val response = executeCall(request, timeoutMs)

            // On the last attempt a retryable status is returned to the caller as is, not turned
            // into an exception.
            if (shouldRetry(response.code) && !isLastAttempt) {
                val statusCode = response.code
                val retryAfterMs = parseRetryAfter(response)
                // The discarded response is closed before the wait so its connection is not held;
                // status and Retry-After were read first.
                response.close()
                delayBeforeRetry(retry, attempt, statusCode, retryAfterMs)
                continue
            }

            return@withIOContext response
        } catch (e: InterruptedIOException) {
            // Do not retry on timeout or cancellation
            throw e
        } catch (e: java.io.IOException) {
            lastException = e
            if (!isLastAttempt) {
                delayBeforeRetry(retry, attempt)
            }
        }
    }

    if (retry.maxAttempts > 1) {
        logger.w("Request failed after ${retry.maxAttempts} attempts")
    }
    // Only reached when the last attempt threw an IOException, since every response on the last
    // attempt is returned, so lastException is set.
    throw lastException!!
}

/**
 * Executes an HTTP request with an optional per-call timeout.
 *
 * If [timeoutMs] is specified, it is applied to the call's timeout.
 *
 * @param request The request to execute.
 * @param timeoutMs Optional timeout override in milliseconds.
 * @return The HTTP response.
 */
private fun OkHttpClient.executeCall(
    request: Request,
    timeoutMs: Long?
): Response {
    val call = newCall(request)
    // null keeps the client's own timeouts.
    if (timeoutMs != null) {
        // Per-call timeout override (does not create a new connection pool)
        call.timeout().timeout(timeoutMs, TimeUnit.MILLISECONDS)
    }
    return call.execute()
}

/**
 * Calculates delay before next retry attempt.
 *
 * - **Constant**: `delayMs + random(0, randomizationMs)`
 * - **Exponential**: `min(baseDelayMs * 2^attempt, maxDelayMs) + jitter`
 *
 * @param retry The retry strategy.
 * @param attempt Current attempt number (0-indexed).
 * @param retryAfterMs Server-requested delay from Retry-After header.
 * @return Delay in milliseconds.
 */
private fun calculateDelay(
    retry: RetryStrategy,
    attempt: Int,
    retryAfterMs: Long? = null
): Long {
    // A server Retry-After replaces the strategy's delay and jitter; the IOException path never
    // passes one.
    if (retryAfterMs != null) {
        return retryAfterMs
    }

    return when (retry) {
        is RetryStrategy.Constant -> {
            // nextLong needs a positive bound, hence the check; jitter falls in [0,
            // randomizationMs).
            val jitter = if (retry.randomizationMs > 0) Random.nextLong(retry.randomizationMs) else 0L
            retry.delayMs + jitter
        }
        is RetryStrategy.Exponential -> {
            val exponentialDelay = min(
                retry.baseDelayMs * 2.0.pow(attempt).toLong(),
                retry.maxDelayMs
            )
            // The +1 keeps the bound positive when the delay is 0. Example: 4000 ms gives jitter
            // of 0 to 400 ms.
            val jitterRange = exponentialDelay / EXPONENTIAL_JITTER_DIVISOR + 1
            val jitter = Random.nextLong(jitterRange)
            exponentialDelay + jitter
        }
        is RetryStrategy.None -> 0L
    }
}

/**
 * Logs retry attempt details and waits before next retry.
 *
 * @param retry The retry strategy.
 * @param attempt Current attempt number (0-indexed).
 * @param responseCode HTTP response code (null for IOException).
 * @param retryAfterMs Server-requested delay from Retry-After header.
 */
private suspend fun delayBeforeRetry(
    retry: RetryStrategy,
    attempt: Int,
    responseCode: Int? = null,
    retryAfterMs: Long? = null
) {
    val delayMs = calculateDelay(retry, attempt, retryAfterMs)
    val reason = when {
        responseCode != null -> "HTTP $responseCode"
        else -> "error"
    }
    logger.d("Attempt ${attempt + 2}/${retry.maxAttempts} after $reason, waiting ${delayMs}ms")
    delay(delayMs)
}

/**
 * Determines if request should be retried based on HTTP status code.
 *
 * @param statusCode HTTP status code from response.
 * @return true for 5xx (server error), 429 (rate limit), or 408 (timeout).
 */
private fun shouldRetry(statusCode: Int): Boolean {
    // 408 and 429 are the only 4xx codes retried.
    return statusCode in 500..599 || statusCode == 429 || statusCode == 408
}

/**
 * Parses Retry-After header from HTTP response.
 *
 * Format: decimal integer representing delay in seconds.
 * HTTP date format not supported.
 *
 * @param response HTTP response to parse header from.
 * @return Delay in milliseconds (capped at 30 seconds) or null if not present/unparseable.
 */
private fun parseRetryAfter(response: Response): Long? {
    val headerValue = response.header("Retry-After") ?: return null
    // "120" becomes 120000 ms and is capped to 30000; an HTTP date does not parse and yields null,
    // so the computed delay is used.
    val retryAfter = headerValue.toLongOrNull()?.times(1000)?.coerceAtMost(MAX_RETRY_AFTER_MS)
    when {
        retryAfter != null -> logger.d("Using Retry-After header: ${headerValue}s")
        else -> logger.d("Ignoring unparseable Retry-After: $headerValue")
    }
    return retryAfter
}

private const val MAX_RETRY_AFTER_MS = 30_000L
private const val EXPONENTIAL_JITTER_DIVISOR = 10
private val logger = CXLogger.forComponent("HttpRetry")
