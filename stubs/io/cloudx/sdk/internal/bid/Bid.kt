// Stand-in for the CloudX SDK's bid package (its core is not in this repo): the bid model, the bid request builder
// and the auction API. No auction server is reached: every bid request comes back as no fill.
package io.cloudx.sdk.internal.bid

import android.os.Bundle
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.geo.GeoInfo
import io.cloudx.sdk.internal.privacy.PrivacyService
import io.cloudx.sdk.internal.tracker.EventTracker
import io.cloudx.sdk.internal.tracker.SessionMetricsTracker
import io.cloudx.sdk.internal.tracker.TrackingFieldResolver
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.toFailure
import org.json.JSONObject

data class Bid(
    val id: String,
    internal val adNetwork: AdNetwork,
    val adm: String,
    val adapterExtras: Bundle,
    val networkPlacement: String?,
    val revenue: Double,
    val rank: Int,
)

data class BidResponse(val seatBids: List<SeatBid>) {
    data class SeatBid(val bids: List<Bid>)
}

internal class BidRequestProvider(
    private val cx3PstmptTracker: SessionMetricsTracker,
    private val userTargetingConfig: List<String>,
    private val geoInfo: GeoInfo,
    private val privacyService: PrivacyService,
    private val sessionId: String,
    private val pluginVersion: String? = null,
) {
    data class Params(
        val adUnitId: String,
        val adType: AdType,
        val accountId: String,
        val appKey: String,
        val appId: String,
        val bidResponseTimeoutMillis: Int = 0,
    )

    fun createBidRequest(params: Params, eventId: String): JSONObject = JSONObject()
        .put("id", eventId)
        .put("adUnitId", params.adUnitId)
        .put("accountId", params.accountId)
        .put("appId", params.appId)
        .put("sessionId", sessionId)
}

class BidApi internal constructor(
    private val endpointUrl: String,
    private val timeoutMillis: Int,
    private val maxRetries: Int,
    private val trackingFieldResolver: TrackingFieldResolver,
    private val eventTracker: EventTracker,
) {
    internal suspend fun requestBid(appKey: String, bidRequest: JSONObject): CXResult<BidResponse> =
        CloudXErrorCode.NO_FILL.toFailure()
}
