/*
 * Chooses how a coroutine body is started. DEFAULT delegates to a separate starter, ATOMIC
 * dispatches through the interceptor, UNDISPATCHED runs the body at once on the calling thread,
 * and LAZY does nothing until it is started later.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.DispatchException
import threadcontext.ThreadContexts

public enum class CoroutineStart {

    DEFAULT,

    LAZY,

    ATOMIC,

    UNDISPATCHED;

    public operator fun <R, T> invoke(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        when (this) {
            DEFAULT -> com.moloco.sdk.internal.publisher.F_2.f0(block, receiver, completion)
            // Creates the coroutine without interception, then wraps it with the context's
            // interceptor so the first resume goes through it.
            ATOMIC -> block.createCoroutineUnintercepted(receiver, completion).intercepted()
                .resumeWith(Result.success(Unit))
            UNDISPATCHED -> {
                val outcome = try {
                    val context = completion.context
                    // Installs the completion's thread context for the synchronous run; the
                    // finally block restores it even when the block throws.
                    val oldValue = ThreadContexts.updateThreadContext(context, null)
                    try {
                        block.startCoroutineUninterceptedOrReturn(receiver, completion)
                    } finally {
                        ThreadContexts.restoreThreadContext(context, oldValue)
                    }
                } catch (e: Throwable) {
                    val cause = if (e is DispatchException) e.b else e
                    completion.resumeWith(Result.failure(cause))
                    return
                }
                // A suspended body resumes completion itself later; any other outcome is the
                // finished value.
                if (outcome !== COROUTINE_SUSPENDED) {
                    @Suppress("UNCHECKED_CAST")
                    completion.resumeWith(Result.success(outcome as T))
                }
            }
            LAZY -> Unit // will start lazily
        }
    }

    public val isLazy: Boolean
        get() = this == LAZY
}
