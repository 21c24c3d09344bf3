/*
 * Wraps a response body so that reading it reports progress to a listener. The content channel is
 * chosen once from the delegate's type, while a(), b() and c() forward to the delegate.
 */
package app.stream

import app.render.a_2
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.q_2
import kotlinx.coroutines.Job
import n3.f
import n3.m
import o3.b
import o3.c_2
import o3.d

class ProgressTrackingResponse(
    val delegate: d,
    val callContext: Job,
    val listener: Function3<Long, Long, Boolean, Unit>,
) : c_2() {

    /**
     * An unmatched delegate type throws NoWhenBranchMatchedException when the wrapper is
     * constructed.
     */
    val content: ByteReadChannel = when (delegate) {
        is b -> a_2.a(delegate.d())
        is l3.c_2 -> q_2.b.value as ByteReadChannel
        is c_2 -> delegate.d()
        else -> throw NoWhenBranchMatchedException()
    }

    override fun a(): Long? = delegate.a()

    override fun b(): f? = delegate.b()

    override fun c(): m? = delegate.c()

    // Wraps the content so that reading it reports progress to the listener
    override fun d(): ByteReadChannel =
        l3.b.a(content, callContext, delegate.a(), listener)
}
