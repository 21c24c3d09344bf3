/*
 * AndroidX Startup initializer that passes the startup context to ApplicationContext and needs no
 * other initializer first.
 */
package io.cloudx.sdk.internal.startup

import android.content.Context
import androidx.startup.Initializer
import io.cloudx.sdk.internal.ApplicationContext

internal class ApplicationContextStartup : Initializer<Unit> {

    override fun create(context: Context) {
        ApplicationContext(context)
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
