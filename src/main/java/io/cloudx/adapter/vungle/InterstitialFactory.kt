/*
 * Builds Vungle interstitial adapters for the CloudX interstitial factory contract, with metadata
 * delegated to an instance created from VungleAdsVersion.
 */
package io.cloudx.adapter.vungle

import android.os.Bundle
import androidx.annotation.Keep
import io.cloudx.sdk.adapter.CloudXAdapterMetaData
import io.cloudx.sdk.adapter.CloudXContextProvider
import io.cloudx.sdk.adapter.CloudXInterstitialAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterFactory
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener

@Keep
object InterstitialFactory : CloudXInterstitialAdapterFactory,
    CloudXAdapterMetaData by CloudXAdapterMetaData(VungleAdsVersion) {
    /**
     * Each call returns a new adapter, and serverExtras is passed before adm to follow the
     * adapter's constructor order.
     */
    override fun create(
        contextProvider: CloudXContextProvider,
        adUnitId: String,
        adm: String,
        serverExtras: Bundle,
        listener: CloudXInterstitialAdapterListener
    ): CloudXInterstitialAdapter =
        VungleInterstitialAdapter(contextProvider, adUnitId, serverExtras, adm, listener)
}
