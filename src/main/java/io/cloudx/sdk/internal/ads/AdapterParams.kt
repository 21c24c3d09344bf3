package io.cloudx.sdk.internal.ads

import io.cloudx.sdk.internal.bid.Bid

/**
 * Parameters created from a received bid and provided
 * to a [CXAdapter] for ad loading.
 */
data class AdapterParams (
    val adUnitId: String,
    val bid: Bid,
    val revenue: Double,
    val auctionId: String,
)
