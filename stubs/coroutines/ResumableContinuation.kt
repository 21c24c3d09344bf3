// Stand-in for the coroutine library's resumable continuation the merged helpers build (not in the repo):
// getResult() suspends until resume() is called once, or returns the value if it came first.
package coroutines

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ResumableContinuation<T>(private val mode: Int, private val delegate: Continuation<T>) : Continuation<T> {
    private val state = AtomicReference<Any?>(PENDING)

    override val context: CoroutineContext get() = delegate.context

    fun initCancellability() {}

    override fun resumeWith(result: Result<T>) {
        if (!state.compareAndSet(PENDING, result)) {
            if (state.compareAndSet(SUSPENDED, DONE)) delegate.resumeWith(result)
        }
    }

    fun getResult(): Any? {
        if (state.compareAndSet(PENDING, SUSPENDED)) return COROUTINE_SUSPENDED
        @Suppress("UNCHECKED_CAST")
        return (state.get() as Result<T>).getOrThrow()
    }

    private companion object {
        val PENDING = Any()
        val SUSPENDED = Any()
        val DONE = Any()
    }
}
