/*
 * Supplies a Handler bound to the main looper, so tasks posted through it run on the main thread;
 * INSTANCE is one shared factory.
 */
package analytics.events

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Lambda

class MainHandlerProvider : Lambda<Handler>(0), Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }

    companion object {
        val INSTANCE = MainHandlerProvider()
    }
}
