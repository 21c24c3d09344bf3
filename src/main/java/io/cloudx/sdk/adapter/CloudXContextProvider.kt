package io.cloudx.sdk.adapter

import android.app.Activity
import android.content.Context

/**
 * Provides access to context and activity for SDK operations.
 *
 * This interface is designed to abstract the way contextual information is provided to the SDK.
 * It ensures that the SDK has reliable access to both the application context and, when necessary,
 * an activity context.
 *
 * The `context` property offers a general [Context] that is guaranteed to be available, typically
 * the application context. This context must be non-null and can be used for tasks that require
 * a stable context across the application's lifecycle.
 *
 * The `activityOrNull` property provides a nullable [Activity] context. It is only available during
 * the activity's lifecycle after it has been created and before it is destroyed. If no activity is
 * currently active, this property will be null. Operations requiring an activity context should handle
 * the nullability appropriately.
 *
 * Implementations of this interface should ensure that `context` returns a non-null value at all times,
 * while `activityOrNull` should accurately reflect the current activity's existence.
 */
interface CloudXContextProvider {
    /**
     * A mandatory context that is non-null at all times. This could typically
     * be the application context, which is guaranteed to be available throughout
     * the application's lifecycle.
     */
    val context: Context

    /**
     * A nullable activity reference that is present only during the activity's lifecycle.
     * This property will be null when there is no active activity, such as after
     * the activity has been destroyed.
     */
    val activityOrNull: Activity?
}
