package io.cloudx.sdk.internal.util

import io.cloudx.sdk.CloudXError

/**
 * Sealed, so every when over Success and Failure is exhaustive without an else. Failure extends
 * CXResult<Nothing>, and `out R` makes it a subtype of any CXResult<T>. That is why map and
 * flatMap can return the same Failure instance unchanged.
 */
internal sealed class CXResult<out R> {
    /**
     * Represents a successful operation with the result value.
     */
    internal data class Success<R>(
        val value: R
    ) : CXResult<R>()

    /**
     * Represents an error operation with the error.
     * @property error The error that caused the operation to fail.
     */
    internal data class Failure(val error: CloudXError) : CXResult<Nothing>()

    /**
     * Returns true if this result is a success.
     */
    val isSuccess: Boolean
        get() = this is Success<R>

    /**
     * Returns true if this result is a failure.
     */
    val isFailure: Boolean
        get() = this is Failure

    /**
     * Returns the success value or null if this result is a failure.
     */
    fun successOrNull(): R? = when (this) {
        is Success<R> -> value
        is Failure -> null
    }

    /**
     * Returns the error or null if this result is a success.
     */
    fun failureOrNull(): CloudXError? = when (this) {
        is Success<R> -> null
        is Failure -> error
    }

    /**
     * Returns the success value or throws an exception if this result is a failure.
     */
    fun requireSuccess(): R = when (this) {
        is Success<R> -> value
        is Failure -> throw IllegalStateException("Expected Success but was Failure: $error")
    }

    /**
     * Returns the failure error or throws an exception if this result is a success.
     */
    fun requireFailure(): CloudXError = when (this) {
        is Success<R> -> throw IllegalStateException("Expected Failure but was Success: $value")
        is Failure -> error
    }

    /**
     * Maps the success value using the given transform function.
     */
    fun <T> map(transform: (R) -> T): CXResult<T> = when (this) {
        is Success<R> -> Success(transform(value))
        is Failure -> this
    }

    /**
     * Flat-maps the success value using the given transform function.
     */
    fun <T> flatMap(transform: (R) -> CXResult<T>): CXResult<T> =
        when (this) {
            is Success<R> -> transform(value)
            is Failure -> this
        }

    /**
     * Executes the given action if this result is a success.
     * @return This result for chaining operations.
     */
    inline fun onSuccess(action: (R) -> Unit): CXResult<R> {
        // Runs the action only for Success. Being inline, the lambda may use a non-local return
        // from the caller.
        if (this is Success<R>) {
            action(value)
        }

        // Returns the same instance rather than a copy, so onSuccess and onFailure calls can be
        // chained in either order.
        return this
    }

    /**
     * Executes the given action if this result is a failure.
     * @return This result for chaining operations.
     */
    inline fun onFailure(action: (CloudXError) -> Unit): CXResult<R> {
        // A Success passes through untouched, and the action never sees a null error.
        if (this is Failure) {
            action(error)
        }
        return this
    }

    /**
     * Calls [onSuccess] or [onFailure] depending on the result.
     */
    inline fun fold(
        onSuccess: (R) -> Unit,
        onFailure: (CloudXError) -> Unit,
    ) {
        // Unlike map, fold returns Unit. Use successOrNull or map when a value is needed.
        when (this) {
            is Success<R> -> onSuccess(value)
            is Failure -> onFailure(error)
        }
    }
}
