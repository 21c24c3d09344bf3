/*
 * A Runnable that changes a dispatcher's listener list when it runs: mode 0 removes the listener
 * and any other mode adds it.
 */
package analytics.events

class ListenerUpdateTask(val owner: ListenerDispatcher, val listener: EmailCollectionListener, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> owner.listeners.remove(listener)
            else -> owner.listeners.add(listener)
        }
    }
}
