/*
 * Supplies the CloudX SDK with InMobi banner adapters and reports the InMobi SDK version as
 * adapter metadata through delegation.
 */
package io.cloudx.adapter.inmobi

import android.os.Bundle

import androidx.annotation.Keep

import io.cloudx.sdk.adapter.CloudXAdViewAdapter
import io.cloudx.sdk.adapter.CloudXAdViewAdapterContainer
import io.cloudx.sdk.adapter.CloudXAdViewAdapterFactory
import io.cloudx.sdk.adapter.CloudXAdViewAdapterListener
import io.cloudx.sdk.adapter.CloudXAdViewSize
import io.cloudx.sdk.adapter.CloudXAdapterMetaData
import io.cloudx.sdk.adapter.CloudXContextProvider

@Keep
object BannerFactory : CloudXAdViewAdapterFactory, CloudXAdapterMetaData by CloudXAdapterMetaData(
    InMobiAdsVersion
) {
    /**
     * Each call returns a new adapter and only constructs it; nothing is loaded or added to the
     * container until that adapter's load runs.
     */
    override fun create(
        contextProvider: CloudXContextProvider,
        adUnitId: String,
        adViewContainer: CloudXAdViewAdapterContainer,
        adm: String,
        serverExtras: Bundle,
        adViewSize: CloudXAdViewSize,
        listener: CloudXAdViewAdapterListener
    ): CloudXAdViewAdapter {
        return InMobiBannerAdapter(
            contextProvider = contextProvider,
            adUnitId = adUnitId,
            adViewContainer = adViewContainer,
            serverExtras = serverExtras,
            adm = adm,
            adViewSize = adViewSize,
            listener = listener
        )
    }
}
