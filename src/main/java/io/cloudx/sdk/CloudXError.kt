package io.cloudx.sdk

import io.cloudx.sdk.internal.CXError
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toFailure

/**
 * Factory method for obtaining a [CloudXError] instance.
 *
 * @param code Categorized error code describing the failure.
 * @param message Optional human‑readable detail. Defaults to the code's `description`.
 * @param cause Underlying throwable (nullable) if applicable.
 *
 * Inline Variants:
 *  - [CloudXErrorCode.toCloudXError]
 *  - [Throwable.toCloudXError]
 */
fun CloudXError(
    code: CloudXErrorCode,
    message: String = code.description,
    cause: Throwable? = null
): CloudXError = CXError(code, message, cause)

/**
 * Inline helper to build a [CloudXError] directly from a [CloudXErrorCode].
 */
inline fun CloudXErrorCode.toCloudXError(
    message: String? = null,
    cause: Throwable? = null
): CloudXError = CloudXError(this, message ?: this.description, cause)

/**
 * Inline helper to produce a [CXResult.Failure] from a code.
 */
internal inline fun CloudXErrorCode.toFailure(
    message: String? = null,
    cause: Throwable? = null
): CXResult.Failure = toCloudXError(message, cause).toFailure()

/**
 * Wrap an arbitrary [Throwable] into an internally shaped [CloudXError].
 *
 * Produces a [CloudXErrorCode.INTERNAL_ERROR] with a message derived from the original throwable while preserving the original as [CloudXError.cause].
 */
fun Throwable.toCloudXError(): CloudXError = CloudXError(
    code = CloudXErrorCode.INTERNAL_ERROR,
    message = "Internal error: $message",
    cause = this
)
