// Stand-in for the coroutine builders the merged helpers call in static form (not in the repo): runs
// a compiled suspend block with kotlinx-coroutines' withContext / launch.
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineLauncher {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    suspend fun runWithContext(block: Function2<*, *, *>, context: CoroutineContext): Any? =
        withContext(context, block as suspend CoroutineScope.() -> Any?)

    /** flags 2: [start] was left out, so the default start is used. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart?, block: Function2<*, *, *>, flags: Int): Job =
        scope.launch(context, if (flags and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
            block as suspend CoroutineScope.() -> Unit)
}
