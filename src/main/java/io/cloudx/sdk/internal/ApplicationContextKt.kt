@file:JvmName("ApplicationContextKt")

package io.cloudx.sdk.internal

import android.content.Context

@Volatile
private lateinit var applicationContext: Context

// Initializes or returns the global context, making it accessible within the SDK.
// If context is provided, initialize; otherwise, ensure someone else already called with the context.
internal fun ApplicationContext(context: Context? = null): Context {
    if (context != null) {
        // Keeps applicationContext, so a passed Activity is not retained.
        applicationContext = context.applicationContext
    }
    // Throws UninitializedPropertyAccessException until some call has passed a context.
    return applicationContext
}
