// Stand-in for the CloudX SDK's banner view (its core is not in this repo): when the SDK holds a context it runs a
// BannerManager for the ad unit; otherwise each load reports that the SDK is not initialized.
package io.cloudx.sdk.internal.ads.banner

import android.content.Context
import android.view.View
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXAdView
import io.cloudx.sdk.CloudXAdViewListener
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.adapter.CloudXAdViewAdapterContainer
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.CXSdk
import io.cloudx.sdk.internal.config.validateBannerAdUnit
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.toCloudXError
import kotlinx.coroutines.flow.MutableStateFlow

internal class CXAdView(context: Context, private val adUnitId: String, private val adType: AdType) :
    CloudXAdView(context), CloudXAdViewAdapterContainer {

    override var listener: CloudXAdViewListener? = null
        set(value) { field = value; manager?.listener = value }
    override var revenueListener: CloudXAdRevenueListener? = null
        set(value) { field = value; manager?.revenueListener = value }

    private var placement: String? = null
    private var customData: String? = null
    private val visible = MutableStateFlow(true)
    private var autoRefresh = false
    private var manager: BannerManager? = null

    private fun createManager(): Boolean {
        if (manager != null) return true
        val sdkContext = CXSdk.instance.sdkContext
        val error = if (sdkContext == null) CloudXErrorCode.NOT_INITIALIZED.toCloudXError() else
            when (val r = sdkContext.config.validateBannerAdUnit(adUnitId, adType)) {
                is CXResult.Failure -> r.error
                is CXResult.Success -> {
                    manager = sdkContext.bannerManagerFactory.createBannerManager(
                        r.value, adType, this, visible, { placement }, { customData }
                    ).also {
                        it.listener = listener
                        it.revenueListener = revenueListener
                        if (autoRefresh) it.startAutoRefresh()
                    }
                    null
                }
            }
        error?.let { listener?.onAdLoadFailed(adUnitId, it) }
        return error == null
    }

    override fun load() {
        if (createManager()) manager?.load()
    }

    override fun startAutoRefresh() {
        autoRefresh = true
        manager?.startAutoRefresh()
    }

    override fun stopAutoRefresh() {
        autoRefresh = false
        manager?.stopAutoRefresh()
    }

    override fun setPlacement(placement: String?) {
        this.placement = placement
    }

    override fun setCustomData(customData: String?) {
        this.customData = customData
    }

    override fun onAdd(bannerView: View) = addView(bannerView)

    override fun onRemove(bannerView: View) = removeView(bannerView)

    override fun destroy() {
        manager?.destroy()
        manager = null
        listener = null
        revenueListener = null
    }
}
