// Stand-in for the InMobi SDK's entry object (the InMobi SDK is not served here): it never initializes.
package com.inmobi.sdk

import android.content.Context
import org.json.JSONObject

fun interface SdkInitializationListener {
    fun onInitializationComplete(error: Error?)
}

object InMobiSdk {
    enum class LogLevel { NONE, ERROR, DEBUG }

    @JvmStatic
    fun isSDKInitialized(): Boolean = false

    @JvmStatic
    fun setLogLevel(level: LogLevel) {}

    @JvmStatic
    fun getVersion(): String = "0"

    @JvmStatic
    fun init(context: Context, accountId: String, consent: JSONObject?, listener: SdkInitializationListener) {
        listener.onInitializationComplete(Error("InMobi SDK is not available"))
    }

    @JvmStatic
    fun updateGDPRConsent(consent: JSONObject?) {}

    @JvmStatic
    fun getToken(extras: Map<String, String>?, keywords: String?): String? = null

    // Called by ads.dispatch.DispatchRunnable with one of the SDK's own kinds, which nothing here makes.
    @JvmStatic
    fun b(listener: SdkInitializationListener, message: String) {}
}
