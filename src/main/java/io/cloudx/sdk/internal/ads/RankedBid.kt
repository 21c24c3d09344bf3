/*
 * Pairs a bid with a suspend factory that builds its adapter.
 */
package io.cloudx.sdk.internal.ads

import io.cloudx.sdk.internal.bid.Bid

data class RankedBid<T: CXAdapterDelegate>(
    val bid: Bid,
    val createAdapter: suspend () -> T,
)
