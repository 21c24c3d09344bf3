package io.cloudx.sdk.internal.util

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.CXSdk
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object ThreadUtils {
    val MainDispatcher: CoroutineDispatcher = Dispatchers.Main
    val IODispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Creates a coroutine scope with an uncaught exception handler.
     * @param tag Tag for logging uncaught exceptions
     * @param dispatcher Coroutine dispatcher to use
     * @return CoroutineScope instance
     */
    internal fun createScope(
        tag: String,
        dispatcher: CoroutineDispatcher = MainDispatcher,
    ): CoroutineScope {
        val exceptionHandler = object : CoroutineExceptionHandler {
            // This must be CoroutineExceptionHandler.Key so that the context lookup finds this
            // handler.
            override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler.Key
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                CXLogger.e(tag, "Uncaught coroutine exception", exception)
                // The safe calls mean that before an SDK context exists, the exception is only
                // logged, not reported.
                CXSdk.instance.sdkContext?.eventTracker?.trackError(
                    "Uncaught coroutine exception in $tag: ${exception.message}",
                    exception.stackTraceToString()
                )
            }
        }
        // With SupervisorJob, one failing child neither cancels its siblings nor the scope. The
        // handler receives uncaught exceptions from launch. Failures inside async are kept for
        // await instead.
        return CoroutineScope(SupervisorJob() + dispatcher + exceptionHandler)
    }

    /**
     * Creates a new coroutine scope for IO operations with an uncaught exception handler.
     * @param tag Tag for logging uncaught exceptions
     * @return CoroutineScope instance
     */
    fun createIOScope(tag: String): CoroutineScope = createScope(tag, IODispatcher)

    /**
     * Creates a new coroutine scope for main thread operations with an uncaught exception handler.
     * @param tag Tag for logging uncaught exceptions
     * @return CoroutineScope instance
     */
    fun createMainScope(tag: String): CoroutineScope = createScope(tag, MainDispatcher)
}
