/*
 * Pairs an auction id with its bids, lowest rank first.
 */
package io.cloudx.sdk.internal.ads

data class AuctionResponse<T: CXAdapterDelegate>(
    val rankedBids: List<RankedBid<T>>,
    val auctionId: String,
)
