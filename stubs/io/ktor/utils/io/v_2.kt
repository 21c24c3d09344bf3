// Stand-in for ktor-io's internal (non-public) writer job: the launched job with the channel it writes.
package io.ktor.utils.io

import kotlinx.coroutines.Job

class v_2(job: Job, override val channel: ByteChannel) : WriterJob, Job by job
