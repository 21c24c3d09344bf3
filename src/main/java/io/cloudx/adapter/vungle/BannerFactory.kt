/*
 * Builds Vungle banner adapters for the CloudX ad-view factory contract. It is one stateless
 * object whose metadata methods are delegated to an instance built from VungleAdsVersion, and
 * @Keep keeps code shrinking from removing it.
 */
package io.cloudx.adapter.vungle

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
object BannerFactory : CloudXAdViewAdapterFactory, CloudXAdapterMetaData by CloudXAdapterMetaData(VungleAdsVersion) {
    override fun create(
        contextProvider: CloudXContextProvider,
        adUnitId: String,
        adViewContainer: CloudXAdViewAdapterContainer,
        adm: String,
        serverExtras: Bundle,
        adViewSize: CloudXAdViewSize,
        listener: CloudXAdViewAdapterListener,
    ): CloudXAdViewAdapter =
        VungleBannerAdapter(contextProvider, adUnitId, adViewContainer, serverExtras, adm, adViewSize, listener)
}
