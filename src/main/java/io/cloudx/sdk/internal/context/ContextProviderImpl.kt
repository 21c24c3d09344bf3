/*
 * Supplies a Context for adapters: the activity the lifecycle service reports as currently
 * resumed, or the application context when none is resumed. Both getters are evaluated on every
 * read, so nothing is cached.
 */
package io.cloudx.sdk.internal.context

import android.app.Activity
import android.content.Context
import io.cloudx.sdk.adapter.CloudXContextProvider
import io.cloudx.sdk.internal.common.service.ActivityLifecycleService

internal class ContextProviderImpl(
    private val applicationContext: Context,
    private val activityLifecycleService: ActivityLifecycleService,
) : CloudXContextProvider {
    override val activityOrNull: Activity? get() = activityLifecycleService.currentResumedActivity.value

    override val context: Context get() = activityOrNull ?: applicationContext
}
