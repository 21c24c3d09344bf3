// Stand-ins for the InMobi SDK's ad classes (the InMobi SDK is not served here): a load never fills.
package com.inmobi.ads

import android.content.Context
import android.widget.FrameLayout
import com.inmobi.ads.listeners.BannerAdEventListener
import com.inmobi.ads.listeners.InterstitialAdEventListener

class AdMetaInfo

class InMobiAdRequestStatus(val statusCode: StatusCode, val message: String?) {
    enum class StatusCode {
        NO_ERROR, NETWORK_UNREACHABLE, NO_FILL, SERVER_ERROR, REQUEST_INVALID, REQUEST_TIMED_OUT,
        INTERNAL_ERROR, GDPR_COMPLIANCE_ENFORCED, GET_SIGNALS_CALLED_WHILE_LOADING, CALLED_FROM_WRONG_THREAD,
        LOW_MEMORY, MISSING_REQUIRED_DEPENDENCIES, INVALID_RESPONSE_IN_LOAD, AD_ACTIVE, EARLY_REFRESH_REQUEST,
        REPETITIVE_LOAD, LOAD_WITH_RESPONSE_CALLED_WHILE_LOADING, REQUEST_PENDING, AD_NO_LONGER_AVAILABLE,
        MONETIZATION_DISABLED, CONFIGURATION_ERROR,
    }
}

private val noFill = InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL, "No fill")

class InMobiBanner(context: Context, placementId: Long) : FrameLayout(context) {
    enum class AnimationType { ANIMATION_OFF }

    private var listener: BannerAdEventListener? = null

    fun setExtras(extras: Map<String, String>) {}
    fun setAnimationType(type: AnimationType) {}
    fun setEnableAutoRefresh(enabled: Boolean) {}
    fun setListener(listener: BannerAdEventListener) { this.listener = listener }
    // Fails at once with NO_FILL on the calling thread, whereas the InMobi SDK requests an ad and
    // calls the listener later.
    fun load(response: ByteArray) { listener?.onAdLoadFailed(this, noFill) }
    fun destroy() { listener = null }

    companion object {
        // Called by ads.dispatch.DispatchRunnable with one of the SDK's own kinds, which nothing here makes.
        fun a(banner: InMobiBanner, block: Function0<*>) {}
    }
}

class InMobiInterstitial(context: Context, placementId: Long, private val listener: InterstitialAdEventListener) {
    /**
     * Always false, as no load ever succeeds here.
     */
    val isReady: Boolean get() = false

    fun setExtras(extras: Map<String, String>) {}
    fun load(response: ByteArray) { listener.onAdLoadFailed(this, noFill) }
    fun show() {}
}
