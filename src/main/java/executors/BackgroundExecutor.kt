package executors

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The one background thread that Trumpet's loads and list updates run on, in order. */
object BackgroundExecutor {
    val executor: Executor = Executors.newSingleThreadExecutor()
}
