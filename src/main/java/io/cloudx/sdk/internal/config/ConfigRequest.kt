/*
 * Holds the app, device, SDK and advertising-ID values a config request carries; only
 * pluginVersion may be null.
 */
package io.cloudx.sdk.internal.config

internal data class ConfigRequest(
    val bundle: String,
    val os: String,
    val osVersion: String,
    val deviceModel: String,
    val deviceManufacturer: String,
    val sdkVersion: String,
    val pluginVersion: String?,
    val advertisingId: String,
    val dnt: Boolean
)
