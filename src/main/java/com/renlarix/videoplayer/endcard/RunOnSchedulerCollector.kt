package com.renlarix.videoplayer.endcard

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler
import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.rx.Flow
import com.renlarix.sdk.rx.FlowCollector

// Collects the upstream flow and hands each emitted value to the target collector on the given scheduler.
class RunOnSchedulerCollector(
    private val upstream: Flow<String>,
    private val scheduler: Schedulers
): Function1<FlowCollector<String>, Unit> {
    override fun invoke(flow: FlowCollector<String>) {
        upstream.collect(object : FlowCollector<String> {
            // Failures and values both arrive as Either and are passed on unchanged, never
            // filtered.
            override fun emit(value: Either<Throwable, String>) {
                val collector = flow
                // Each value is dispatched separately through runOnScheduler, not on the
                // upstream's calling thread.
                runOnScheduler(scheduler) { collector.emit(value) }
            }
        })
    }
}
