// Stand-in for the CloudX SDK's DeviceInfo model (its core is not in this repo): the fields its provider fills.
package io.cloudx.sdk.internal.deviceinfo

internal data class DeviceInfo(
    val osVendor: String,
    val model: String,
    val hardware: String,
    val isTablet: Boolean,
    val osType: String,
    val osVersion: String,
    val sdkRuntimeVersion: Int,
    val language: String,
    val mobileCarrier: String,
    val density: Float,
)
