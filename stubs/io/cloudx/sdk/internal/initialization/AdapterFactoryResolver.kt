// Stand-in for the CloudX SDK's AdapterFactoryResolver (its core is not in this repo): finds each network's adapter
// objects (io.cloudx.adapter.<network>.Initializer, BannerFactory, ...) by name; a network without them is skipped.
package io.cloudx.sdk.internal.initialization

import io.cloudx.sdk.adapter.CloudXAdViewAdapterFactory
import io.cloudx.sdk.adapter.CloudXAdapterBidRequestExtrasProvider
import io.cloudx.sdk.adapter.CloudXAdapterInitializer
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterFactory
import io.cloudx.sdk.adapter.CloudXRewardedAdapterFactory
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.util.CXResult

internal class AdapterFactoryResolver {
    fun resolveAdapterFactories(networks: Set<AdNetwork>): CXResult<AdapterFactories> {
        fun <T> find(network: AdNetwork, name: String): T? = runCatching {
            @Suppress("UNCHECKED_CAST")
            Class.forName("io.cloudx.adapter.${network.networkName.lowercase()}.$name").getField("INSTANCE").get(null) as T
        }.getOrNull()

        fun <T> all(name: String): Map<AdNetwork, T> =
            networks.mapNotNull { n -> find<T>(n, name)?.let { n to it } }.toMap()

        return CXResult.Success(
            AdapterFactories(
                initializers = all<CloudXAdapterInitializer>("Initializer"),
                bidRequestExtrasProviders = all<CloudXAdapterBidRequestExtrasProvider>("BidRequestExtrasProvider"),
                banners = all<CloudXAdViewAdapterFactory>("BannerFactory"),
                interstitials = all<CloudXInterstitialAdapterFactory>("InterstitialFactory"),
                rewardedAds = all<CloudXRewardedAdapterFactory>("RewardedFactory"),
            )
        )
    }
}
