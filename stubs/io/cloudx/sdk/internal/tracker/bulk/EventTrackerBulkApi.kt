// Stand-in for the CloudX SDK's tracker.bulk package (its core is not in this repo). Nothing is sent: each bulk
// send fails as a network error, so the tracker keeps its events.
package io.cloudx.sdk.internal.tracker.bulk

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.toFailure

data class EventAM(
    val eventData: String,
    val campaignIdBase64: String,
    val topLevelType: String,
    val eventType: String,
)

class EventTrackerBulkApi {
    internal suspend fun send(events: List<EventAM>): CXResult<Unit> =
        CloudXErrorCode.NETWORK_ERROR.toFailure("CloudX event service is not available")
}
