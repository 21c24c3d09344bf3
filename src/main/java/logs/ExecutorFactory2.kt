/*
 * Builds a new single-thread ExecutorService on each call; CrashHandler passes this factory to
 * LazyFactory.b.
 */
package logs

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ExecutorFactory2 : () -> ExecutorService {
    override fun invoke(): ExecutorService {
        return Executors.newSingleThreadExecutor()
    }
}
