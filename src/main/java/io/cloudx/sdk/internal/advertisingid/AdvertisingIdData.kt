/*
 * Holds the advertising id reported to callers together with its limited-ad-tracking flag.
 */
package io.cloudx.sdk.internal.advertisingid

internal data class AdvertisingIdData(
    val advertisingId: String,
    val isLimitAdTrackingEnabled: Boolean,
)
