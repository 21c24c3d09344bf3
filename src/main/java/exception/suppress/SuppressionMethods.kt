/*
 * Looks up Throwable's public addSuppressed(Throwable) by reflection once, when the object is
 * first used, and leaves the field null when the runtime's Throwable has no such method.
 */
package exception.suppress

import java.lang.reflect.Method

internal object SuppressionMethods {

    @JvmField
    public val addSuppressedMethod: Method?

    init {
        val throwableMethods = Throwable::class.java.methods
        addSuppressedMethod = throwableMethods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java
        }
        // The getSuppressed lookup result is not kept.
        throwableMethods.firstOrNull { it.name == "getSuppressed" }
    }
}
