// Stand-in for the CloudX SDK's CXLogger (its core is not in this repo): logs to android.util.Log above minLogLevel.
package io.cloudx.sdk.internal

import android.util.Log
import io.cloudx.sdk.CloudXLogLevel

internal object CXLogger {
    @Volatile
    var minLogLevel: CloudXLogLevel = CloudXLogLevel.NONE

    fun forComponent(component: String) = ComponentLogger(component)
    fun forAdUnit(component: String, adUnitId: String) = ScopedLogger(component, adUnitId)

    fun v(component: String, message: String, throwable: Throwable? = null) = log(CloudXLogLevel.VERBOSE, component, message, throwable)
    fun d(component: String, message: String, throwable: Throwable? = null) = log(CloudXLogLevel.DEBUG, component, message, throwable)
    fun i(component: String, message: String, throwable: Throwable? = null) = log(CloudXLogLevel.INFO, component, message, throwable)
    fun w(component: String, message: String, throwable: Throwable? = null) = log(CloudXLogLevel.WARN, component, message, throwable)
    fun e(component: String, message: String, throwable: Throwable? = null) = log(CloudXLogLevel.ERROR, component, message, throwable)

    fun v(component: String, adUnitId: String, message: String, throwable: Throwable?) = v(component, "[$adUnitId] $message", throwable)
    fun d(component: String, adUnitId: String, message: String, throwable: Throwable?) = d(component, "[$adUnitId] $message", throwable)
    fun i(component: String, adUnitId: String, message: String, throwable: Throwable?) = i(component, "[$adUnitId] $message", throwable)
    fun w(component: String, adUnitId: String, message: String, throwable: Throwable?) = w(component, "[$adUnitId] $message", throwable)
    fun e(component: String, adUnitId: String, message: String, throwable: Throwable?) = e(component, "[$adUnitId] $message", throwable)

    private fun log(level: CloudXLogLevel, component: String, message: String, throwable: Throwable?) {
        if (level.priority < minLogLevel.priority) return
        Log.println(Log.VERBOSE + level.priority, "CX:$component", message + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}
