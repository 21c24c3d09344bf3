/*
 * Groups everything the SDK holds per ad network (initializers, bid request extras providers, and
 * banner, interstitial and rewarded adapter factories) into maps keyed by AdNetwork.
 */
package io.cloudx.sdk.internal.initialization

import io.cloudx.sdk.adapter.CloudXAdViewAdapterFactory
import io.cloudx.sdk.adapter.CloudXAdapterBidRequestExtrasProvider
import io.cloudx.sdk.adapter.CloudXAdapterInitializer
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterFactory
import io.cloudx.sdk.adapter.CloudXRewardedAdapterFactory
import io.cloudx.sdk.internal.AdNetwork

/**
 * The class performs no checks across the five maps, so a network can appear in some maps and not
 * in others.
 */
internal class AdapterFactories(
    val initializers: Map<AdNetwork, CloudXAdapterInitializer>,
    val bidRequestExtrasProviders: Map<AdNetwork, CloudXAdapterBidRequestExtrasProvider>,
    val banners: Map<AdNetwork, CloudXAdViewAdapterFactory>,
    val interstitials: Map<AdNetwork, CloudXInterstitialAdapterFactory>,
    val rewardedAds: Map<AdNetwork, CloudXRewardedAdapterFactory>,
)
