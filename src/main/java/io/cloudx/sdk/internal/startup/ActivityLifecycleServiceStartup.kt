/*
 * AndroidX Startup initializer that reads the activity lifecycle service's instance after the
 * application context initializer has run.
 */
package io.cloudx.sdk.internal.startup

import android.content.Context
import androidx.startup.Initializer
import io.cloudx.sdk.internal.common.service.ActivityLifecycleService

/**
 * Initializes the activity lifecycle service at startup.
 */
internal class ActivityLifecycleServiceStartup : Initializer<Unit> {

    override fun create(context: Context) {
        ActivityLifecycleService.instance
    }

    /**
     * AndroidX Startup runs the listed initializer before this one.
     */
    override fun dependencies() = listOf(ApplicationContextStartup::class.java)
}
