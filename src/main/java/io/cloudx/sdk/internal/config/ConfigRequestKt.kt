/*
 * Builds a ConfigRequest from three providers: app info, device info and advertising ID. Each
 * provider is a default parameter, so a caller may pass its own. The providers are read in order:
 * app info, then device info, then the advertising-ID lookup. Their fields are then copied
 * straight into the request.
 */
@file:JvmName("ConfigRequestKt")

package io.cloudx.sdk.internal.config

import io.cloudx.sdk.internal.ApplicationContext
import io.cloudx.sdk.internal.advertisingid.AdvertisingIdProvider
import io.cloudx.sdk.internal.appinfo.AppInfoProvider
import io.cloudx.sdk.internal.deviceinfo.DeviceInfoProvider

/**
 * With only pluginVersion given, sdkVersion falls back to "2.0.0" and the default provider
 * instances are used.
 */
internal suspend fun createConfigRequest(
    pluginVersion: String? = null,
    sdkVersion: String = "2.0.0",
    appInfoProvider: AppInfoProvider = AppInfoProvider.getInstance(),
    deviceInfoProvider: DeviceInfoProvider = DeviceInfoProvider.instance,
    advertisingIdProvider: AdvertisingIdProvider = AdvertisingIdProvider(ApplicationContext()),
): ConfigRequest {
    val appInfo = appInfoProvider.getAppInfo()

    val deviceInfo = deviceInfoProvider.deviceInfo

    val advertisingId = advertisingIdProvider.getAdvertisingId()

    // deviceManufacturer is filled from osVendor, because the device info shown here has no
    // separate manufacturer field.
    return ConfigRequest(
        bundle = appInfo.packageName,
        os = deviceInfo.osType,
        osVersion = deviceInfo.osVersion,
        deviceModel = deviceInfo.model,
        deviceManufacturer = deviceInfo.osVendor,
        sdkVersion = sdkVersion,
        pluginVersion = pluginVersion,
        advertisingId = advertisingId.advertisingId,
        // Limited ad tracking maps to "do not track"
        dnt = advertisingId.isLimitAdTrackingEnabled
    )
}
