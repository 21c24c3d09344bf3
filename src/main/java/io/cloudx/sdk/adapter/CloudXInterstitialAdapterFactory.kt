/*
 * Creates an interstitial adapter from a context provider, ad unit ID, adm, server extras and
 * listener.
 */
package io.cloudx.sdk.adapter

import android.os.Bundle

interface CloudXInterstitialAdapterFactory : CloudXAdapterMetaData {
    fun create(
        contextProvider: CloudXContextProvider,
        adUnitId: String,
        adm: String,
        serverExtras: Bundle,
        listener: CloudXInterstitialAdapterListener
    ): CloudXInterstitialAdapter
}
