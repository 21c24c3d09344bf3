/*
 * Adds exception to cause's suppressed list through the reflected method, and does nothing when
 * that method is missing.
 */
package exception.suppress

public open class ThrowableSuppressor() {

    public constructor(marker: Int) : this()

    public open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }
}
