/*
 * Runs a coroutine polling loop that reads two values from provider every interval milliseconds
 * and invokes each event's action once its trigger threshold is reached. start and stop share job
 * and the dispatched set, so stop clears the set and a later start can fire the same events again.
 */
package com.chartboost.sdk.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class EventScheduler(
    private val provider: le,
    private val events: List<ye>,
    private val interval: Long,
    coroutineScope: CoroutineScope? = null
) {
    private var job: Job? = null
    private val scope: CoroutineScope = coroutineScope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val dispatched = mutableSetOf<ye>()

    fun start() {
        // A second start while the loop is running is ignored.
        if (job?.isActive == true) return
        job = scope.launch {
            // Polls the provider and fires each event once, as soon as its trigger is reached.
            while (isActive) {
                val rewardPoint = provider.b()

                // Clamped to at least 1 so the ratio never divides by zero: 30 over 120 gives
                // 0.25, while 30 over 0 gives 30.
                val totalSession = provider.a().coerceAtLeast(1L)
                val sessionPoint = rewardPoint.toDouble() / totalSession

                val toDispatch = events.filter { it !in dispatched }
                for (event in toDispatch) {
                    val trigger = event.b()

                    val shouldDispatch = when (trigger) {
                        is af.a_2 -> sessionPoint >= trigger.a()
                        is af.b -> rewardPoint >= trigger.a()
                    }

                    if (shouldDispatch) {
                        dispatched.add(event)
                        event.a().invoke()
                    }
                }

                delay(interval)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
        dispatched.clear()
    }
}
