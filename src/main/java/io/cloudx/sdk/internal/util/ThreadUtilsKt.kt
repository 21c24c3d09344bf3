package io.cloudx.sdk.internal.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Executes the given [block] in the IO dispatcher context.
 * @param block The block of code to be executed.
 * @return The result of the block execution.
 */
internal suspend inline fun <T> withIOContext(crossinline block: suspend CoroutineScope.() -> T): T =
    withContext(ThreadUtils.IODispatcher) { block() }

/**
 * Executes the given [block] in the Main (UI) dispatcher context.
 * @param block The block of code to be executed.
 * @return The result of the block execution.
 */
internal suspend inline fun <T> withMainContext(crossinline block: suspend CoroutineScope.() -> T): T =
    withContext(ThreadUtils.MainDispatcher) { block() }
