/*
 * Builds one interstitial manager per ad unit by chaining a bid API, an auction coordinator and an
 * ad loader. The ad unit's settings flow into each stage: the auction endpoint, timeout and retry
 * count go to the bid API; the account, app and unit identifiers go to the bid request parameters;
 * and the adapter load timeout goes to the loader. The same tracker instances are passed into
 * every stage, so events from bidding, adapter creation and loading are recorded by the same
 * trackers. Each call creates a fresh chain, so no stage is shared between managers.
 */
package io.cloudx.sdk.internal.ads.fullscreen.interstitial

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

/**
 * Holds app-wide services received at construction; nothing here changes after that, so every
 * manager it creates uses the same trackers and adapter factories.
 */
internal class InterstitialManagerFactory(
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
    fun createInterstitialManager(adUnit: Config.AdUnit.Interstitial): InterstitialManager {
        val type = AdType.Interstitial
        // The bid response timeout is used twice: here as the request timeout, and again in the
        // bid request parameters below.
        val bidApi = BidApi(
            endpointUrl = config.auctionEndpointUrl,
            timeoutMillis = adUnit.bidResponseTimeoutMillis,
            maxRetries = adUnit.bidRequestMaxRetries,
            trackingFieldResolver,
            eventTracker,
        )
        // The createAdapter lambda builds a delegate from the parameters it is handed, with a new
        // AdLifecycleTracker bound to that call's auction id and bid. Lifecycle events are
        // therefore attributed to that specific auction and bid.
        val auctionCoordinator = AuctionCoordinator(
            bidRequestProvider,
            bidRequestParams = BidRequestProvider.Params(
                adUnitId = adUnit.id,
                adType = type,
                accountId = config.accountId,
                appKey = appKey,
                appId = config.appId,
                bidResponseTimeoutMillis = adUnit.bidResponseTimeoutMillis,
            ),
            bidApi = bidApi,
            eventTracker,
            trackingFieldResolver,
            createAdapter = { params ->
                InterstitialAdapterDelegateImpl(
                    adUnitId = params.adUnitId,
                    networkName = params.bid.adNetwork.networkName,
                    networkPlacement = params.bid.networkPlacement,
                    revenue = params.revenue,
                    adLifecycleTracker = AdLifecycleTracker(
                        sessionMetricsTracker = sessionMetricsTracker,
                        metricsTracker = metricsTracker,
                        eventTracker,
                        winLossTracker,
                        params.auctionId,
                        params.bid,
                        type
                    ),
                    // Records the publisher's placement and custom data for this auction's tracking fields.
                    { placement, customData ->
                        if (placement != null) {
                            // Values are keyed by auction id, so they attach only to this
                            // auction's tracking fields. A null argument skips the write and does
                            // not clear an earlier value.
                            trackingFieldResolver.setSdkParam(params.auctionId, "sdk.placement", placement)
                        }
                        if (customData != null) {
                            trackingFieldResolver.setSdkParam(params.auctionId, "sdk.customData", customData)
                        }
                    },
                    createInterstitialAdapter = {
                        adapterFactories.interstitials[params.bid.adNetwork]!!
                            .create(
                                contextProvider = ContextProvider.instance,
                                adUnitId = params.adUnitId,
                                adm = params.bid.adm,
                                serverExtras = params.bid.adapterExtras,
                                listener = it
                            )
                    },
                )
            },
        )
        // The adapter load timeout here is separate from the bid response timeout given to the bid
        // API.
        val adLoader = AdLoader(
            adUnitId = adUnit.id,
            auctionCoordinator = auctionCoordinator,
            timeoutMillis = adUnit.adapterLoadTimeoutMillis,
            winLossTracker,
            eventTracker,
            metricsTracker,
            type,
        )
        // The manager is given only the loader; it reaches the auction coordinator and adapter
        // creation through that loader.
        return InterstitialManager(
            adUnitId = adUnit.id,
            adLoader = adLoader,
        )
    }
}
