/*
 * Checks that ListenerDispatcher delivers events to an added EmailCollectionListener only once the
 * main looper runs, in the order they were sent, and that it stops delivering after the listener
 * is removed. The listener records each callback as a string, so the assertions compare that list.
 */
package analytics.events

import app.email.collection.ClosedEventEmitter
import app.email.collection.EmailSubmittedLambda
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ListenerDispatcherTest {
    private val events = mutableListOf<String>()
    private val listener = object : EmailCollectionListener {
        override fun onEmailSubmitted(email: String, optedInToPersonalization: Boolean, viaDiscountOffer: Boolean) {
            events.add("submitted $email $optedInToPersonalization $viaDiscountOffer")
        }

        override fun onClosed() {
            events.add("closed")
        }
    }

    @Test
    fun eventsReachAddedListenersOnTheMainLooperUntilRemoved() {
        // The dispatcher is set up with the test application before getInstance is read.
        ListenerDispatcher.initialize(RuntimeEnvironment.getApplication())
        val dispatcher = ListenerDispatcher.getInstance()
        dispatcher.addListener(listener)
        dispatcher.dispatchEvent(EmailSubmittedLambda("a@b.com", true, false))
        dispatcher.dispatchEvent(ClosedEventEmitter.closedEmitter)
        // Nothing has arrived yet, because dispatching posts to the main looper instead of calling
        // the listener at once.
        assertEquals(emptyList<String>(), events)
        // Running the queued main-thread work delivers both events, the submitted one first.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("submitted a@b.com true false", "closed"), events)

        dispatcher.removeListener(listener)
        dispatcher.dispatchEvent(ClosedEventEmitter.closedEmitter)
        ShadowLooper.idleMainLooper()
        // Still two entries: the closed event sent after removeListener reached no listener.
        assertEquals(2, events.size)
    }
}
