package io.cloudx.sdk.internal

// Provide log with a constant component value.
internal class ComponentLogger(private val component: String) {

    /** @see CXLogger.d */
    fun d(message: String, throwable: Throwable? = null) {
        // Every level forwards the component fixed at construction, so callers pass only the
        // message and an optional throwable, which defaults to null.
        CXLogger.d(component, message, throwable)
    }

    /** @see CXLogger.e */
    fun e(message: String, throwable: Throwable? = null) {
        CXLogger.e(component, message, throwable)
    }

    /** @see CXLogger.i */
    fun i(message: String, throwable: Throwable? = null) {
        CXLogger.i(component, message, throwable)
    }

    /** @see CXLogger.v */
    fun v(message: String, throwable: Throwable? = null) {
        CXLogger.v(component, message, throwable)
    }

    /** @see CXLogger.w */
    fun w(message: String, throwable: Throwable? = null) {
        CXLogger.w(component, message, throwable)
    }
}
