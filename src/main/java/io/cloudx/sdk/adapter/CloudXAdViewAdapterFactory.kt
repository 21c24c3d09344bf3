/*
 * Builds an ad view adapter from a context provider, ad unit ID, adm string, server extras,
 * container, size and listener, and reports sdkVersion.
 */
package io.cloudx.sdk.adapter

import android.os.Bundle

interface CloudXAdViewAdapterFactory : CloudXAdapterMetaData {
    fun create(
        contextProvider: CloudXContextProvider,
        adUnitId: String,
        adViewContainer: CloudXAdViewAdapterContainer,
        adm: String,
        serverExtras: Bundle,
        adViewSize: CloudXAdViewSize,
        listener: CloudXAdViewAdapterListener
    ): CloudXAdViewAdapter
}
