package app.engine

import Q4.q0
import java.util.concurrent.CancellationException

// Mode 0 cancels the job when a cause is given; any other mode always calls X() on it
internal class CancelJobHandler(private val job: q0, private val mode: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (mode) {
            // In mode 0 a null cause leaves the job alone. Only the cause's message is carried
            // over, not the cause itself.
            0 -> if (cause != null) job.r(CancellationException(cause.message))
            else -> job.X()
        }
    }
}
