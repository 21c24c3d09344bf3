/*
 * Builds InMobi interstitial adapters for CloudX: each create call hands its arguments to a new
 * InMobiInterstitialAdapter, and the metadata is delegated with the version string 11.1.0.
 */
package io.cloudx.adapter.inmobi

import android.os.Bundle

import androidx.annotation.Keep

import io.cloudx.sdk.adapter.CloudXAdapterMetaData
import io.cloudx.sdk.adapter.CloudXContextProvider
import io.cloudx.sdk.adapter.CloudXInterstitialAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterFactory
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener

@Keep
object InterstitialFactory : CloudXInterstitialAdapterFactory,
    CloudXAdapterMetaData by CloudXAdapterMetaData("11.1.0") {

    override fun create(
        contextProvider: CloudXContextProvider,
        adUnitId: String,
        adm: String,
        serverExtras: Bundle,
        listener: CloudXInterstitialAdapterListener
    ): CloudXInterstitialAdapter {
        // serverExtras is passed before adm here, the reverse of create's own parameter order.
        return InMobiInterstitialAdapter(contextProvider, adUnitId, serverExtras, adm, listener)
    }
}
