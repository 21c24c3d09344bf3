package app.coroutines

/**
 * The coroutine scope under the name the merged helpers use.
 */
typealias CoroutineScopeHolder = kotlinx.coroutines.CoroutineScope
