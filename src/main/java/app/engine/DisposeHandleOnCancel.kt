/*
 * Completion callback that disposes the wrapped handle whatever the cause, even null.
 */
package app.engine

import kotlinx.coroutines.DisposableHandle

internal class DisposeHandleOnCancel(
    private val handle: DisposableHandle
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        handle.dispose()
    }
}
