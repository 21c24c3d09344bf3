/*
 * Context element that is its own key, so context[SingletonKeyElement] finds it.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

object SingletonKeyElement : CoroutineContext.Element, CoroutineContext.Key<SingletonKeyElement> {
    override val key: CoroutineContext.Key<*>
        get() = this
}
