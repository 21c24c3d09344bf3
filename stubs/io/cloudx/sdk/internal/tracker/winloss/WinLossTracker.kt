// Stand-in for the CloudX SDK's win/loss tracker (its core is not in this repo): the events are only logged.
package io.cloudx.sdk.internal.tracker.winloss

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.bid.Bid

enum class BidLifecycleEvent { RENDER_SUCCESS, REWARD_EARNED, LOSS }

enum class LossReason { BID_WON, LOST_TO_HIGHER_BID, TECHNICAL_ERROR }

internal class WinLossTracker {
    fun sendEvent(auctionId: String, bid: Bid, event: BidLifecycleEvent, reason: LossReason) {
        CXLogger.d("WinLossTracker", "$event ($reason) for bid ${bid.id} of auction $auctionId")
    }
}
