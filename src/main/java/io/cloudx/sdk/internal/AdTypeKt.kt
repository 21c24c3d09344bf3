/*
 * Maps AdType values to banner sizes and CloudXAdFormat values.
 */
@file:JvmName("AdTypeKt")

package io.cloudx.sdk.internal

import io.cloudx.sdk.CloudXAdFormat

/**
 * Interstitial or Rewarded throws IllegalStateException through error().
 */
fun AdType.size() = when (this) {
    is AdType.Banner -> size
    else -> error("size() called on non-Banner AdType: $this")
}

/**
 * Has no else branch, so a new AdType breaks compilation here.
 */
fun AdType.toCloudXAdFormat() = when (this) {
    AdType.Banner.Standard -> CloudXAdFormat.BANNER
    AdType.Banner.MREC -> CloudXAdFormat.MREC
    AdType.Interstitial -> CloudXAdFormat.INTERSTITIAL
    AdType.Rewarded -> CloudXAdFormat.REWARDED
}
