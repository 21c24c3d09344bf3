/*
 * Wraps any value as a CXResult success, or a CloudXError as a failure.
 */
package io.cloudx.sdk.internal.util

import io.cloudx.sdk.CloudXError

internal fun <R> R.toSuccess(): CXResult.Success<R> = CXResult.Success(this)

internal fun CloudXError.toFailure(): CXResult.Failure = CXResult.Failure(this)
