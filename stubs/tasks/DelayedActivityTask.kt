// Stand-in for the delayed task that ads.dispatch.DispatchRunnable resumes (not in the repo); only the member it calls.
package tasks

interface DelayedActivityTask {
    fun resumeUndispatched(dispatcher: TaskDispatcher, value: Unit)
}
