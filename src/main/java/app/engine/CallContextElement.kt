/*
 * Carries one call's coroutine context as a single context element keyed by its companion object,
 * so it can be merged into another context and read back with that key.
 */
package app.engine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Context element that carries the coroutine context of a single call
internal class CallContextElement(val callContext: CoroutineContext) :
    CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = CallContextElement

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, this)

    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        if (key == CallContextElement) this as E else null


    /**
     * Removing its own key yields an empty context; any other key leaves this element in place.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = if (key == CallContextElement) EmptyCoroutineContext else this


    override fun plus(context: CoroutineContext): CoroutineContext =
        super.plus(context)

    companion object : CoroutineContext.Key<CallContextElement>
}
