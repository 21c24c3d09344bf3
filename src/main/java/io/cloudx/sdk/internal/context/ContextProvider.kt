/*
 * Exposes one process-wide CloudXContextProvider, built lazily on first access from the
 * application context and the shared activity lifecycle service.
 */
package io.cloudx.sdk.internal.context

import io.cloudx.sdk.adapter.CloudXContextProvider
import io.cloudx.sdk.internal.ApplicationContext
import io.cloudx.sdk.internal.common.service.ActivityLifecycleService

object ContextProvider {
    val instance: CloudXContextProvider by lazy {
        ContextProviderImpl(
            applicationContext = ApplicationContext(),
            activityLifecycleService = ActivityLifecycleService.instance
        )
    }
}
