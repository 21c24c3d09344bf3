/*
 * Version names for InMobi and this adapter; BannerFactory's metadata uses InMobiAdsVersion.
 */
package io.cloudx.adapter.inmobi

internal const val InMobiAdsVersion = "11.1.0"

internal const val AdapterVersionName = "2.0.0"
