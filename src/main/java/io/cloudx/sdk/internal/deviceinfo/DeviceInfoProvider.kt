/*
 * Builds a cached snapshot of device hardware, OS, locale, carrier and screen details from build
 * info and the app's resources; a shared lazy instance uses the application context, and the
 * snapshot is computed on first read of deviceInfo.
 */
package io.cloudx.sdk.internal.deviceinfo

import android.content.Context
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import io.cloudx.sdk.R
import io.cloudx.sdk.internal.ApplicationContext
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.ComponentLogger
import io.cloudx.sdk.internal.buildinfo.BuildInfoProvider
import java.util.Locale

internal class DeviceInfoProvider(
    private val appContext: Context,
    private val buildInfo: BuildInfoProvider
) {

    companion object {
        val instance: DeviceInfoProvider by lazy {
            DeviceInfoProvider(appContext = ApplicationContext(), buildInfo = BuildInfoProvider())
        }
    }

    private val logger: ComponentLogger = CXLogger.forComponent("DeviceInfoProvider")

    /**
     * Computed once per provider, so later locale or carrier changes are not picked up.
     */
    val deviceInfo: DeviceInfo by lazy { computeDeviceInfo() }

    private fun computeDeviceInfo(): DeviceInfo {
        // A missing TelephonyManager or null operator name gives an empty string, and any
        // exception while reading it is logged and also gives an empty string.
        val mobileCarrier = try {
            ContextCompat.getSystemService(appContext, TelephonyManager::class.java)
                ?.networkOperatorName.orEmpty()
        } catch (e: Exception) {
            logger.w("Failed to get mobile carrier", e)
            ""
        }
        return DeviceInfo(
            osVendor = buildInfo.manufacturer,
            model = buildInfo.model,
            hardware = buildInfo.hardware,
            isTablet = appContext.resources.getBoolean(R.bool.isTablet),
            osType = "android",
            osVersion = buildInfo.versionRelease,
            sdkRuntimeVersion = buildInfo.sdkInt,
            language = Locale.getDefault().toLanguageTag(),
            mobileCarrier = mobileCarrier,
            density = appContext.resources.displayMetrics.density
        )
    }
}
