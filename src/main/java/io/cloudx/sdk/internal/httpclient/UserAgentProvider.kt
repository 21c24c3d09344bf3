package io.cloudx.sdk.internal.httpclient

import android.content.Context
import android.webkit.WebSettings
import io.cloudx.sdk.internal.ApplicationContext
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.ComponentLogger
import io.cloudx.sdk.internal.deviceinfo.DeviceInfoProvider

/**
 * Provides the WebView User-Agent, or a Chrome Mobile (Android) style one when the WebView can't supply it.
 */
internal class UserAgentProvider(
    private val context: Context,
    private val deviceInfoProvider: DeviceInfoProvider
) {
    private val logger: ComponentLogger = CXLogger.forComponent("UserAgentProvider")

    /**
     * Resolved once on first read and cached, fallback included, so a failed WebView lookup is not
     * retried later in the process.
     */
    val userAgent: String by lazy {
        try {
            val userAgentString = WebSettings.getDefaultUserAgent(context)

            userAgentString
        } catch (e: Exception) {
            // WebView may be unavailable; build a Chrome-like user agent from device info instead.
            logger.w("Failed to get WebView user agent, using fallback", e)
            buildFallbackUserAgent()
        }
    }

    /**
     * Builds a fallback User-Agent string in case the WebView fails to provide one.
     */
    private fun buildFallbackUserAgent(): String {
        val deviceInfo = deviceInfoProvider.deviceInfo
        // Blank values fall back to defaults, so an empty osVersion gives "Android 10".
        val androidVersion = deviceInfo.osVersion.takeIf { it.isNotBlank() } ?: "10"
        val deviceModel = deviceInfo.model.takeIf { it.isNotBlank() } ?: "Android"
        val mobileIndicator = if (deviceInfo.isTablet) "" else "Mobile "

        return "Mozilla/5.0 (Linux; Android $androidVersion; $deviceModel) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/131.0.0.0 ${mobileIndicator}Safari/537.36"
    }

    companion object {
        private val instanceLazy =
            lazy { UserAgentProvider(ApplicationContext(), DeviceInfoProvider.instance) }
        val instance: UserAgentProvider by instanceLazy
    }
}
