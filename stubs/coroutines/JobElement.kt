// Stand-in for the coroutine library's job key as the merged helpers read it (not in the repo): kotlinx-coroutines' Job key.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

object JobElement {
    @JvmField
    val key: CoroutineContext.Key<Job> = Job
}
