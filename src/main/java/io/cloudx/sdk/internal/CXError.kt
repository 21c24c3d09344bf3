/*
 * Immutable SDK error value holding a code, a message and an optional cause.
 */
package io.cloudx.sdk.internal

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode

internal data class CXError(
    override val code: CloudXErrorCode,
    override val message: String,
    override val cause: Throwable?
) : CloudXError {
    /**
     * Rebuilt on every read as the code name, the numeric code in parentheses, a colon, then the
     * message.
     */
    override val formattedMessage: String
        get() = "${code.name} (${code.code}): $message"
}
