/*
 * Context element carrying a coroutine's name, stored under the shared KEY. Equality and hash use
 * only the name text, so two instances with the same name compare equal.
 */
package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement

public class CoroutineName(
    @JvmField public val name: String
) : AbstractCoroutineContextElement(KEY) {

    public companion object {
        @JvmField
        public val KEY = ContextKey()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoroutineName) return false

        return name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String = "CoroutineName($name)"
}
