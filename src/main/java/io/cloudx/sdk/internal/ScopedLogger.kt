/*
 * Forwards each log call to CXLogger at the same level, passing along the component and ad unit id
 * fixed at construction before the message and throwable.
 */
package io.cloudx.sdk.internal

internal class ScopedLogger(
    private val component: String,
    private val adUnitId: String,
) {

    /**
     * Throwable defaults to null, so a plain message can be logged without one.
     */
    fun d(message: String, throwable: Throwable? = null) {
        CXLogger.d(component, adUnitId, message, throwable)
    }

    fun e(message: String, throwable: Throwable? = null) {
        CXLogger.e(component, adUnitId, message, throwable)
    }

    fun i(message: String, throwable: Throwable? = null) {
        CXLogger.i(component, adUnitId, message, throwable)
    }

    fun v(message: String, throwable: Throwable? = null) {
        CXLogger.v(component, adUnitId, message, throwable)
    }

    fun w(message: String, throwable: Throwable? = null) {
        CXLogger.w(component, adUnitId, message, throwable)
    }
}
