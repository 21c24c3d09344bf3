// Stand-in for ktor-io's internal body of a writer coroutine: attaches the job to the channel if asked and runs
// the block with the channel as its writer scope, as a compiled suspend block (a failure fails the job, whose handler l closes the channel).
package io.ktor.utils.io

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class x_2(
    private val attachJob: Boolean,
    private val channel: ByteChannel,
    private val block: Function2<Any?, Any?, Any?>,
    dispatcher: ContinuationInterceptor?,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    private val body: suspend CoroutineScope.() -> Unit = {
        val scope = this
        if (attachJob) channel.attachJob(scope.coroutineContext[Job]!!)
        val writer = object : WriterScope, CoroutineScope by scope {
            override val channel: ByteWriteChannel = this@x_2.channel
        }
        (block as suspend WriterScope.() -> Unit)(writer)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (body as Function2<CoroutineScope, Continuation<Unit>, Any?>)(scope, completion)
}
