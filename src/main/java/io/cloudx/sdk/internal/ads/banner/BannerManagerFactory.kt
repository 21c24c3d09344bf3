/*
 * Builds a BannerManager for one ad unit by wiring a bid API, an auction coordinator and an ad
 * loader from shared config and trackers. The BidApi feeds an AuctionCoordinator, which is given a
 * lambda that turns each bid it passes in into a BannerAdapterDelegateImpl; the coordinator is
 * then wrapped in an AdLoader and handed to BannerManager. The lambda runs only when the
 * coordinator invokes it, and the network adapter itself is created later still, when the delegate
 * calls its creator with a listener.
 */
package io.cloudx.sdk.internal.ads.banner

import io.cloudx.sdk.adapter.CloudXAdViewAdapterContainer
import io.cloudx.sdk.adapter.CloudXAdViewAdapterFactory
import io.cloudx.sdk.adapter.CloudXAdViewAdapterListener
import io.cloudx.sdk.adapter.CloudXAdViewSize
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.size
import io.cloudx.sdk.internal.toCloudXAdFormat
import io.cloudx.sdk.internal.ads.AdLifecycleTracker
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.ads.AdapterParams
import io.cloudx.sdk.internal.ads.AuctionCoordinator
import io.cloudx.sdk.internal.bid.BidApi
import io.cloudx.sdk.internal.bid.BidRequestProvider
import io.cloudx.sdk.internal.config.Config
import io.cloudx.sdk.internal.context.ContextProvider
import io.cloudx.sdk.internal.initialization.AdapterFactories
import io.cloudx.sdk.internal.tracker.EventTracker
import io.cloudx.sdk.internal.tracker.SessionMetricsTracker
import io.cloudx.sdk.internal.tracker.TrackingFieldResolver
import io.cloudx.sdk.internal.tracker.metrics.MetricsTracker
import io.cloudx.sdk.internal.tracker.winloss.WinLossTracker
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the config, adapter factories and trackers that every createBannerManager call reuses, so
 * managers built by one factory share the same tracker instances.
 */
internal class BannerManagerFactory(
    private val appKey: String,
    private val config: Config,
    private val adapterFactories: AdapterFactories,
    private val sessionMetricsTracker: SessionMetricsTracker,
    private val metricsTracker: MetricsTracker,
    private val eventTracker: EventTracker,
    private val winLossTracker: WinLossTracker,
    private val trackingFieldResolver: TrackingFieldResolver,
    private val bidRequestProvider: BidRequestProvider
) {
    /**
     * The two providers are functions rather than values, so they are read at adapter-creation
     * time; a null result skips storing that tracking param. placementProvider is called twice per
     * adapter, so the tracked placement and the one passed to the delegate can differ if the
     * provider's result changes between calls.
     */
    fun createBannerManager(
        adUnit: Config.AdUnit,
        adType: AdType,
        adViewAdapterContainer: CloudXAdViewAdapterContainer,
        bannerVisibility: StateFlow<Boolean>,
        placementProvider: () -> String?,
        customDataProvider: () -> String?
    ): BannerManager {
        // Only Banner ad units carry a refresh rate; any other unit type gets 0, which becomes
        // refreshSeconds 0 below.
        val refreshRate = when (adUnit) {
            is Config.AdUnit.Banner -> adUnit.refreshRateMillis
            else -> 0
        }
        // Looked up by the winning bid's network inside delegateCreatorImpl with !!, so every
        // network a bid can name must have an entry here when the adapter is created.
        val banners: Map<AdNetwork, CloudXAdViewAdapterFactory> = adapterFactories.banners
        // Computed once per manager and passed unchanged to every adapter this manager creates.
        val size = adType.size()

        // Each manager gets its own BidApi, bounded by this ad unit's response timeout and retry
        // count.
        val bidApi = BidApi(
            config.auctionEndpointUrl,
            adUnit.bidResponseTimeoutMillis,
            adUnit.bidRequestMaxRetries,
            trackingFieldResolver,
            eventTracker
        )
        // The request params are fixed for the manager's lifetime; auction-specific data reaches
        // the lambda only through AdapterParams, whose auctionId also keys the stored sdk params.
        val auctionCoordinator = AuctionCoordinator(
            bidRequestProvider = bidRequestProvider,
            bidRequestParams = BidRequestProvider.Params(
                adUnitId = adUnit.id,
                adType = adType,
                accountId = config.accountId,
                appKey = appKey,
                appId = config.appId,
                bidResponseTimeoutMillis = adUnit.bidResponseTimeoutMillis
            ),
            bidApi = bidApi,
            eventTracker = eventTracker,
            trackingFieldResolver = trackingFieldResolver,
            createAdapter = { params: AdapterParams ->

                // Store SDK params for tracking
                placementProvider()?.let { placement ->
                    trackingFieldResolver.setSdkParam(params.auctionId, "sdk.placement", placement)
                }
                customDataProvider()?.let { customData ->
                    trackingFieldResolver.setSdkParam(params.auctionId, "sdk.customData", customData)
                }

                val adFormat = adType.toCloudXAdFormat()
                val adUnitId = params.adUnitId
                val networkName = params.bid.adNetwork.networkName
                val networkPlacement = params.bid.networkPlacement
                val lineItemRevenue = params.revenue
                val placement = placementProvider()
                val tracker = AdLifecycleTracker(
                    sessionMetricsTracker,
                    metricsTracker,
                    eventTracker,
                    winLossTracker,
                    params.auctionId,
                    params.bid,
                    adType
                )
                val delegateCreatorImpl = { bannerAdapterListener: CloudXAdViewAdapterListener ->
                    val bannerFactory = banners[params.bid.adNetwork]
                    bannerFactory!!.create(
                        ContextProvider.instance,
                        params.adUnitId,
                        adViewAdapterContainer,
                        params.bid.adm,
                        params.bid.adapterExtras,
                        size,
                        bannerAdapterListener
                    )
                }

                BannerAdapterDelegateImpl(
                    adFormat,
                    adUnitId,
                    networkName,
                    networkPlacement,
                    lineItemRevenue,
                    placement,
                    tracker,
                    delegateCreatorImpl
                )
            }
        )

        // refreshRate is in milliseconds and the division is integer, so 30000 gives 30 seconds,
        // 1500 truncates to 1, and anything under 1000 gives 0.
        return BannerManager(
            adUnitId = adUnit.id,
            adLoader = AdLoader(
                adUnit.id,
                auctionCoordinator,
                adUnit.adapterLoadTimeoutMillis,
                winLossTracker,
                eventTracker,
                metricsTracker,
                adType
            ),
            bannerVisibility = bannerVisibility,
            refreshSeconds = refreshRate / 1000,
            metricsTracker = metricsTracker,
        )
    }
}
