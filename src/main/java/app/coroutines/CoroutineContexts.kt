/*
 * Builds the context a new coroutine runs in, and finds the undispatched frame that must save
 * thread-context state. The three-argument builder merges a parent context with an added one. It
 * uses plain concatenation unless a fold check reports that either side needs element-wise
 * folding. The scope extension then adds Dispatchers.Default when the result has no interceptor.
 * updateUndispatchedCompletion acts only when the context carries SingletonKeyElement.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

public fun newCoroutineContext(
    context: CoroutineContext,
    appendContext: CoroutineContext,
    isNewCoroutine: Boolean,
): CoroutineContext {
    val hasFoldableElements = context.fold<Any?>(false, ContextFoldOperation(0)) as Boolean
    val appendHasFoldableElements = appendContext.fold<Any?>(false, ContextFoldOperation(0)) as Boolean
    // Plain concatenation suffices when neither context needs element-wise folding
    if (!hasFoldableElements && !appendHasFoldableElements) {
        return context + appendContext
    }
    var leftoverContext = appendContext
    // With `+`, an element on the right replaces a left element that has the same key, so the
    // leftover appendContext wins on any key clash.
    val foldedContext = context.fold<Any?>(EmptyCoroutineContext, ContextFoldOperation(1)) as CoroutineContext
    if (appendHasFoldableElements) {
        leftoverContext = leftoverContext.fold<Any?>(EmptyCoroutineContext, ContextFoldOperation(2)) as CoroutineContext
    }
    return foldedContext + leftoverContext
}

public fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    val combined = newCoroutineContext(coroutineContext, context, true)
    val defaultDispatcher = Dispatchers.Default
    // Example: a context holding only a CoroutineName has no ContinuationInterceptor, so
    // Dispatchers.Default is added. A context that already holds a dispatcher is returned
    // unchanged.
    return if (combined !== defaultDispatcher && combined[ContinuationInterceptor] == null) {
        combined + defaultDispatcher
    } else {
        combined
    }
}

public fun updateUndispatchedCompletion(
    continuation: Continuation<*>,
    context: CoroutineContext,
    oldValue: Any?,
): UndispatchedCoroutine<*>? {
    if (continuation !is CoroutineStackFrame || context[SingletonKeyElement] == null) return null
    var undispatched: UndispatchedCoroutine<*>? = null
    var frame: CoroutineStackFrame = continuation
    // Walk up the caller frames until a dispatched coroutine is reached
    while (frame !is DispatchedCoroutine<*>) {
        frame = frame.callerFrame ?: break
        if (frame is UndispatchedCoroutine<*>) {
            undispatched = frame
            break
        }
    }
    // The walk starts above the given frame. It stops at a DispatchedCoroutine, at the top of the
    // chain, or at the first UndispatchedCoroutine, and only that one records the context and old
    // value.
    undispatched?.saveThreadContext(context, oldValue)
    return undispatched
}
