/*
 * Supplies an HTTP engine with a coroutine context built on first use from a fixed dispatcher and
 * a fresh SupervisorJob, and shuts it down at most once.
 */
package app.engine

import Q4.q0
import Q4.v_2
import kotlin.coroutines.CoroutineContext
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

internal abstract class AndroidHttpEngine : HttpEngine {
    override val coroutineContext: CoroutineContext by lazy {
        dispatcher + SupervisorJob()
    }

    val dispatcher: X4.e = X4.e.c

    private val closed = atomic(false)

    override fun close() {
        if (closed.compareAndSet(expect = false, update = true)) {
            val job = coroutineContext[Job] as? v_2 ?: return
            (job as q0).X()
        }
    }
}
