// Stand-in for the CloudX SDK's AppInfoProvider (its core is not in this repo): package name and version name.
package io.cloudx.sdk.internal.appinfo

import android.content.Context
import io.cloudx.sdk.internal.ApplicationContext

internal class AppInfoProvider(private val context: Context) {
    fun getAppInfo(): AppInfo = AppInfo(
        packageName = context.packageName,
        appVersion = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }
            .getOrNull() ?: ""
    )

    companion object {
        fun getInstance(): AppInfoProvider = AppInfoProvider(ApplicationContext())
    }
}
