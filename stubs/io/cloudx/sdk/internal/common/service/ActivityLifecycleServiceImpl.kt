// Stand-in for the CloudX SDK's ActivityLifecycleServiceImpl (its core is not in this repo): tracks the resumed activity.
package io.cloudx.sdk.internal.common.service

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

internal class ActivityLifecycleServiceImpl(app: Application) : ActivityLifecycleService {
    private val resumed = MutableStateFlow<Activity?>(null)
    override val currentResumedActivity: StateFlow<Activity?> = resumed

    init {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { resumed.value = activity }
            override fun onActivityPaused(activity: Activity) { if (resumed.value === activity) resumed.value = null }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override suspend fun awaitActivityResume(activity: Activity) {
        resumed.first { it === activity }
    }
}
