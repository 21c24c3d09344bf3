/*
 * Keeps one process-wide dispatcher that delivers events to registered listeners on the main
 * thread. Adding, removing and event delivery are all posted to the same main-looper Handler, so
 * they run on that thread in the order they were posted. An event posted after an add therefore
 * reaches the new listener. initialize must run before getInstance, which otherwise throws
 * IllegalStateException.
 */
package analytics.events

import android.content.Context
import android.os.Handler
import com.lansano.otpublishers.headless.Internal.Helper.g_2
import email.analytics.AnalyticsHolder
import java.util.ArrayList
import java.util.Collections
import lazyinit.LazyFactory
import lazyinit.LazyValue

/**
 * This class is responsible for notifying listeners.
 *
 * All methods are synchronized.
 */
class ListenerDispatcher(
    val context: Context
) {
    val mainHandler: LazyValue<Handler> = LazyFactory.lazy(MainHandlerProvider.INSTANCE);

    val listeners: MutableList<EmailCollectionListener> = Collections.synchronizedList(ArrayList())
    var analytics: AnalyticsHolder? = null
    var lastEventTime: Long = -1

    @Synchronized
    fun dispatchEvent(event: Function1<EmailCollectionListener, Unit>) {
        // The loop runs later on the main thread, not in the caller, and passes each listener to
        // event in list order.
        mainHandler.value.post { listeners.forEach(event) }
    }

    @Synchronized
    fun addListener(listener: EmailCollectionListener) {
        // Adding the same listener twice stores it twice, so it receives each event twice; one
        // remove then drops only its first occurrence.
        mainHandler.value.post(ListenerUpdateTask(this, listener, 1))
    }

    @Synchronized
    fun removeListener(listener: EmailCollectionListener) {
        mainHandler.value.post(ListenerUpdateTask(this, listener, 0))
    }

    companion object {
        val logger: g_2 = g_2(6)
        @JvmField
        var instance: ListenerDispatcher? = null

        @JvmStatic
        @Synchronized
        fun initialize(context: Context) {
            // Keeps the application context rather than the one passed in; later calls are
            // ignored, so the first initialization wins.
            if (instance == null) instance = ListenerDispatcher(context.applicationContext)
        }

        @JvmStatic
        fun getInstance(): ListenerDispatcher =
            checkNotNull(instance) { "ListenerDispatcher.initialize was not called" }

        @JvmStatic
        fun dispatcher(): ListenerDispatcher = getInstance()
    }
}
