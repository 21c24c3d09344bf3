/*
 * Version constants; VungleAdsVersion feeds each factory's metadata delegate.
 */
package io.cloudx.adapter.vungle

const val VungleAdsVersion = "7.6.1"
const val AdapterVersionName = "2.0.0"
