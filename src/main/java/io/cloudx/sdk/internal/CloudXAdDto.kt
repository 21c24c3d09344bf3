/*
 * Holds one ad's format, ad unit, placement, network and revenue as an immutable value
 * implementing CloudXAd.
 */
package io.cloudx.sdk.internal

import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXAdFormat

internal data class CloudXAdDto(
    override val adFormat: CloudXAdFormat,
    override val adUnitId: String,
    override val placement: String?,
    override val networkName: String,
    override val networkPlacement: String?,
    override val revenue: Double,
) : CloudXAd
