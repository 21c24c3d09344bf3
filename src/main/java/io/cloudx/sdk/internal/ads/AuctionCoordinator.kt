/*
 * Runs one bid auction. It tags the request with a fresh random auction id, sends it through the
 * bid API while timing the call, and records the request data and response time for tracking. A
 * successful response becomes bids ordered by rank. No adapters are built during the auction: each
 * ranked bid carries a suspend factory that builds its adapter later from the ad unit id, the bid,
 * its revenue and the auction id.
 */
package io.cloudx.sdk.internal.ads

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.ComponentLogger
import io.cloudx.sdk.internal.bid.BidApi
import io.cloudx.sdk.internal.bid.BidRequestProvider
import io.cloudx.sdk.internal.bid.BidResponse
import io.cloudx.sdk.internal.tracker.EventTracker
import io.cloudx.sdk.internal.tracker.TrackingFieldResolver
import io.cloudx.sdk.internal.util.CXResult
import java.util.UUID
import kotlin.time.measureTimedValue

internal class AuctionCoordinator<T: CXAdapterDelegate>(
    private val bidRequestProvider: BidRequestProvider,
    private val bidRequestParams: BidRequestProvider.Params,
    private val bidApi: BidApi,
    private val eventTracker: EventTracker,
    private val trackingFieldResolver: TrackingFieldResolver,
    private val createAdapter: suspend (AdapterParams) -> T,
) {
    private val logger: ComponentLogger = CXLogger.forComponent("AuctionCoordinator")

    suspend fun runAuction(): CXResult<AuctionResponse<T>> {
        val auctionId = UUID.randomUUID().toString()
        val bidRequest = bidRequestProvider.createBidRequest(bidRequestParams, auctionId)
        // Only the network call is timed; its duration in whole milliseconds is stored below as
        // sdk.responseTimeMillis.
        val bidResult = measureTimedValue { bidApi.requestBid(bidRequestParams.appKey, bidRequest) }
        val bidResp = bidResult.value

        // Always track data even if the bid response is not successful
        trackingFieldResolver.setRequestData(auctionId, bidRequest)
        trackingFieldResolver.setSdkParam(
            auctionId,
            "sdk.responseTimeMillis",
            bidResult.duration.inWholeMilliseconds.toString()
        )
        // Request data and response time are stored for this auction id before the bid request
        // event is tracked.
        eventTracker.trackBidRequest(auctionId)

        // A failure is returned unchanged, with no ranked bids built.
        return when (bidResp) {
            is CXResult.Success ->
                bidResp.value.toAuctionResponse(bidRequestParams, createAdapter, auctionId)
                    .let { CXResult.Success(it) }

            is CXResult.Failure ->
                bidResp
        }
    }

    private fun BidResponse.toAuctionResponse(
        bidRequestParams: BidRequestProvider.Params,
        createAdapter: suspend (AdapterParams) -> T,
        auctionId: String,
    ): AuctionResponse<T> {
        val adapters = seatBids
            .flatMap { seatBid ->
                seatBid.bids.map { bid ->

                    val createAdapterFn = suspend {
                        val adapterParams = AdapterParams(bidRequestParams.adUnitId, bid, bid.revenue, auctionId)
                        createAdapter(adapterParams)
                    }

                    RankedBid(bid, createAdapterFn)
                }
            }
            .sortedBy { it.bid.rank }
            .toList()

        return AuctionResponse(adapters, auctionId)
    }
}
