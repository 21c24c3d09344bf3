package io.cloudx.sdk.internal.httpclient

/**
 * Strategy for retrying failed HTTP requests.
 *
 * This sealed class provides compile-time safety: when using exponential retry,
 * baseDelayMs and maxDelayMs fields are only accessible within Exponential instances.
 *
 * Failure classes (all trigger same retry logic):
 * - Server errors: HTTP 5xx
 * - Rate limiting: HTTP 429
 * - Request timeout: HTTP 408
 * - Network errors: IOException (connection refused, DNS failure, etc.)
 *
 * Success case (never retried): HTTP 2xx, 3xx, 4xx (except 408, 429)
 *
 * Usage:
 * ```kotlin
 * // No retry
 * RetryStrategy.None        // 1 attempt only
 *
 * // Constant delay
 * RetryStrategy.Constant(maxRetries = 2)      // 3 attempts, delay in ms
 *
 * // Exponential backoff
 * RetryStrategy.Exponential(maxRetries = 3)   // 4 attempts, delays in ms
 * ```
 */
sealed class RetryStrategy {
    /**
     * Maximum number of total attempts (initial attempt + retries).
     */
    abstract val maxAttempts: Int

    /**
     * No retries - only single attempt allowed.
     */
    object None : RetryStrategy() {
        /**
         * calculateDelay yields 0 for this case, but with a single attempt no wait is ever taken.
         */
        override val maxAttempts: Int
            get() = 1
    }

    /**
     * Constant delay retry strategy with optional jitter.
     *
     * Delay calculation: `delayMs + random(0, randomizationMs)`
     *
     * @param delayMs Base delay between retries in milliseconds.
     * @param maxRetries Maximum number of retry attempts (not including initial request).
     * @param randomizationMs Maximum random jitter to add to delay (0 = no jitter).
     */
    data class Constant(
        val maxRetries: Int,
        val delayMs: Long = 1_000L,
        val randomizationMs: Long = 1_000L
    ) : RetryStrategy() {
        init {
            // maxRetries = 0 is allowed and behaves like None: one attempt, no waits.
            require(maxRetries >= 0) { "maxRetries must be >= 0" }
        }

        /**
         * Example: maxRetries = 2 gives 3 attempts and at most 2 waits.
         */
        override val maxAttempts: Int
            get() = maxRetries + 1
    }

    /**
     * Exponential backoff retry strategy with jitter.
     *
     * Delay calculation: `delay = min(baseDelayMs * 2^attempt, maxDelayMs)`, plus `random(0, delay/10 + 1)`
     *
     * @param maxRetries Maximum number of retry attempts (not including initial request).
     * @param baseDelayMs Base delay for exponential calculation (default: 1 second).
     * @param maxDelayMs Maximum delay cap to prevent excessive waiting (default: 30 seconds).
     */
    data class Exponential(
        val maxRetries: Int,
        val baseDelayMs: Long = 1_000L,
        val maxDelayMs: Long = 30_000L
    ) : RetryStrategy() {
        /**
         * maxRetries = 0 gives a single attempt, so the delay settings are never used.
         */
        init {
            require(maxRetries >= 0) { "maxRetries must be >= 0" }
        }

        /**
         * With defaults the waits before jitter run 1000, 2000, 4000, 8000, 16000 ms, then stay at
         * 30000 from the sixth retry on.
         */
        override val maxAttempts: Int
            get() = maxRetries + 1
    }
}
