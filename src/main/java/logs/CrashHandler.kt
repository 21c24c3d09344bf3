/*
 * Reports each uncaught exception through c_2 calls, hands a CleanupRunnable to the Executor read
 * from executor, then passes the same thread and exception to previousHandler when one was given.
 */
package logs

import ads.dispatch.CleanupRunnable
import app.session.SessionCrashHandler
import com.bumptech.glide.c_2
import com.telvorix.solitairesdk.activities.SolitaireApp
import lazyinit.LazyFactory
import java.util.concurrent.Executor

class CrashHandler(
    val context: SolitaireApp,
    private val previousHandler: SessionCrashHandler?
) : Thread.UncaughtExceptionHandler {
    private val executor = LazyFactory.b(ExecutorFactory2)

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        c_2.m(
            context,
            "MM_CrashHandler",
            "uncaughtException",
            exception
        )
        c_2.D(context)
        (executor.value as Executor).execute(CleanupRunnable(this, 4))
        // Nothing waits for the runnable, so this call can run before the runnable finishes.
        previousHandler?.uncaughtException(thread, exception)
    }
}
