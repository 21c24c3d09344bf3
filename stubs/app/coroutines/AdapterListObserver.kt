// Stand-in for the continuation that ads.dispatch.DispatchRunnable resumes (not in the repo); only the member it calls.
package app.coroutines

import app.dispatchers.Event

interface AdapterListObserver {
    fun resumeUndispatched(dispatcher: Event, value: Unit)
}
