/*
 * Continuation frame for CoroutineHelpers.withTimeoutOrNull that keeps its step label and working
 * values across suspension.
 */
package app.coroutines

import continuations.BaseContinuation
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class DelayContinuation(
    continuation: Continuation<*>?
) : BaseContinuation(continuation) {

    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var function: Function2<*, *, *>? = null

    @JvmField
    var resultRef: Ref.ObjectRef<*>? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit while the low bits keep the step; for example, label 1 becomes
        // Int.MIN_VALUE + 1.
        this.label = label or Int.MIN_VALUE
        return CoroutineHelpers.withTimeoutOrNull(0L, null, this)
    }
}
