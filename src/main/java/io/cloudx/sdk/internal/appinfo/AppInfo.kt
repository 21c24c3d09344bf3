/*
 * Pairs an app's package name with its version string as one value.
 */
package io.cloudx.sdk.internal.appinfo

data class AppInfo(val packageName: String, val appVersion: String)
