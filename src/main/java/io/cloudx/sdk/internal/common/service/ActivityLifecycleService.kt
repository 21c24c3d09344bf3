/*
 * Declares a service that exposes the currently resumed activity as a state flow and can suspend
 * until an activity resumes, with one shared lazily built instance.
 */
package io.cloudx.sdk.internal.common.service

import android.app.Activity
import android.app.Application
import io.cloudx.sdk.internal.ApplicationContext
import kotlinx.coroutines.flow.StateFlow

internal interface ActivityLifecycleService {
    val currentResumedActivity: StateFlow<Activity?>

    /**
     * Suspends until the given [activity] reaches the Resumed state.
     */
    suspend fun awaitActivityResume(activity: Activity)

    companion object {
        // Built on first access; the cast throws a ClassCastException if ApplicationContext() does
        // not return an Application.
        val instance: ActivityLifecycleService by lazy {
            ActivityLifecycleServiceImpl(ApplicationContext() as Application)
        }
    }
}
