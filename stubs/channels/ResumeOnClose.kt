// Stand-in for the coroutine library's on-close handler the merged helpers pass to invokeOnClose (not in the repo):
// resumes the waiting continuation once the channel closes.
package channels

import kotlin.coroutines.Continuation

class ResumeOnClose(private val continuation: Continuation<Unit>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = continuation.resumeWith(Result.success(Unit))
}
