/*
 * A function object that calls onClosed on the listener it is given; closedEmitter is one shared
 * instance.
 */
package app.email.collection

import analytics.events.EmailCollectionListener

public class ClosedEventEmitter : (EmailCollectionListener) -> Unit {

    companion object {
        @JvmField
        val closedEmitter: ClosedEventEmitter = ClosedEventEmitter()
    }

    override fun invoke(listener: EmailCollectionListener) {
        listener.onClosed()
    }
}
