// Stand-in for the CloudX SDK's AdNetwork key (its core is not in this repo).
package io.cloudx.sdk.internal

import io.cloudx.sdk.CloudXAd

data class AdNetwork(val networkName: String)

/** Copies the ad's public fields into a plain [CloudXAdDto] for the listeners. */
internal fun CloudXAd.toDto(): CloudXAdDto =
    CloudXAdDto(adFormat, adUnitId, placement, networkName, networkPlacement, revenue)
