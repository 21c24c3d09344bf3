/*
 * Builds a RewardedManager for one rewarded ad unit by chaining a BidApi, an AuctionCoordinator
 * and an AdLoader, each built from the one before. The trackers, resolver and bid request provider
 * given to the constructor are shared by every manager this factory creates, while each call
 * builds its own BidApi, coordinator and loader. The coordinator gets a factory lambda that turns
 * each winning bid response into a RewardedAdapterDelegateImpl with its own AdLifecycleTracker.
 * That delegate is given lambdas that record placement and custom data for its auction and create
 * the network adapter.
 */
package io.cloudx.sdk.internal.ads.fullscreen.rewarded

import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.ads.AdLifecycleTracker
import io.cloudx.sdk.internal.ads.AdLoader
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

internal class RewardedManagerFactory(
    private val appKey: String,
    private val config: Config,
    private val adapterFactories: AdapterFactories,
    private val sessionMetricsTracker: SessionMetricsTracker,
    private val metricsTracker: MetricsTracker,
    private val eventTracker: EventTracker,
    private val winLossTracker: WinLossTracker,
    private val trackingFieldResolver: TrackingFieldResolver,
    private val bidRequestProvider: BidRequestProvider,
) {

    /**
     * adUnit is captured by the adapter lambdas, so every adapter created for this unit gets the
     * same adUnit.reward.
     */
    fun createRewardedManager(adUnit: Config.AdUnit.Rewarded): RewardedManager {
        // The same adType goes into the bid request params, every lifecycle tracker and the
        // loader, so all three report the same format.
        val adType = AdType.Rewarded

        // The endpoint comes from the global config, while timeout and retry limits come from this
        // ad unit.
        val bidApi = BidApi(
            endpointUrl = config.auctionEndpointUrl,
            timeoutMillis = adUnit.bidResponseTimeoutMillis,
            maxRetries = adUnit.bidRequestMaxRetries,
            trackingFieldResolver = trackingFieldResolver,
            eventTracker = eventTracker,
        )

        // bidRequestParams are fixed here, so every auction for this unit sends the same ids and
        // timeout.
        val auctionCoordinator = AuctionCoordinator(
            bidRequestProvider = bidRequestProvider,
            bidRequestParams = BidRequestProvider.Params(
                adUnitId = adUnit.id,
                adType = adType,
                accountId = config.accountId,
                appKey = appKey,
                appId = config.appId,
                bidResponseTimeoutMillis = adUnit.bidResponseTimeoutMillis,
            ),
            bidApi = bidApi,
            eventTracker = eventTracker,
            trackingFieldResolver = trackingFieldResolver,
            createAdapter = { bidResponseAdUnit ->
                val adNetworkKey = bidResponseAdUnit.bid.adNetwork
                RewardedAdapterDelegateImpl(
                    adUnitId = bidResponseAdUnit.adUnitId,
                    networkName = bidResponseAdUnit.bid.adNetwork.networkName,
                    networkPlacement = bidResponseAdUnit.bid.networkPlacement,
                    revenue = bidResponseAdUnit.revenue,
                    adLifecycleTracker = AdLifecycleTracker(
                        sessionMetricsTracker = sessionMetricsTracker,
                        metricsTracker = metricsTracker,
                        eventTracker = eventTracker,
                        winLossTracker = winLossTracker,
                        auctionId = bidResponseAdUnit.auctionId,
                        bid = bidResponseAdUnit.bid,
                        adType = adType,
                    ),
                    trackPlacementAndCustomData = { placement, customData ->
                        if (placement != null) {
                            // Values are keyed by auctionId, so placement set for one auction does
                            // not carry over to another; a null argument skips the call and leaves
                            // any earlier value for that auction.
                            trackingFieldResolver.setSdkParam(
                                bidResponseAdUnit.auctionId,
                                "sdk.placement",
                                placement,
                            )
                        }
                        if (customData != null) {
                            // Custom data follows the same rule: keyed by auction, skipped when
                            // null.
                            trackingFieldResolver.setSdkParam(
                                bidResponseAdUnit.auctionId,
                                "sdk.customData",
                                customData,
                            )
                        }
                    },
                    createRewardedAdapter = { listener ->
                        adapterFactories.rewardedAds[adNetworkKey]!!.create(
                            contextProvider = ContextProvider.instance,
                            adUnitId = bidResponseAdUnit.adUnitId,
                            adm = bidResponseAdUnit.bid.adm,
                            serverExtras = bidResponseAdUnit.bid.adapterExtras,
                            reward = adUnit.reward,
                            listener = listener,
                        )
                    },
                )
            },
        )

        // The loader uses adapterLoadTimeoutMillis, which is separate from the bid response
        // timeout used by the auction.
        val adLoader = AdLoader(
            adUnitId = adUnit.id,
            auctionCoordinator = auctionCoordinator,
            timeoutMillis = adUnit.adapterLoadTimeoutMillis,
            winLossTracker = winLossTracker,
            eventTracker = eventTracker,
            metricsTracker = metricsTracker,
            adType = adType,
        )

        // The manager gets only the loader and the id, and reaches the auction and the adapters
        // through the loader.
        return RewardedManager(
            adUnitId = adUnit.id,
            adLoader = adLoader,
        )
    }
}
