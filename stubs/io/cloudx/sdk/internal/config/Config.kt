// Stand-in for the CloudX SDK's Config and its JSON parser (its core is not in this repo): the fields the files read.
package io.cloudx.sdk.internal.config

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.toFailure

data class Config(
    val accountId: String,
    val appId: String,
    val auctionEndpointUrl: String,
    val adUnits: Map<String, AdUnit>,
    internal val bidders: Map<AdNetwork, Bidder> = emptyMap(),
    val geoHeaders: List<GeoHeader> = emptyList(),
    val metrics: MetricsConfig = MetricsConfig(),
) {
    sealed class AdUnit {
        abstract val id: String
        abstract val bidResponseTimeoutMillis: Int
        abstract val bidRequestMaxRetries: Int
        abstract val adapterLoadTimeoutMillis: Int

        open class Banner(
            override val id: String,
            override val bidResponseTimeoutMillis: Int,
            override val bidRequestMaxRetries: Int,
            override val adapterLoadTimeoutMillis: Int,
            val refreshRateMillis: Int,
        ) : AdUnit()

        class MREC(
            id: String, bidResponseTimeoutMillis: Int, bidRequestMaxRetries: Int,
            adapterLoadTimeoutMillis: Int, refreshRateMillis: Int,
        ) : Banner(id, bidResponseTimeoutMillis, bidRequestMaxRetries, adapterLoadTimeoutMillis, refreshRateMillis)

        data class Interstitial(
            override val id: String,
            override val bidResponseTimeoutMillis: Int,
            override val bidRequestMaxRetries: Int,
            override val adapterLoadTimeoutMillis: Int,
        ) : AdUnit()

        data class Rewarded(
            override val id: String,
            override val bidResponseTimeoutMillis: Int,
            override val bidRequestMaxRetries: Int,
            override val adapterLoadTimeoutMillis: Int,
            val reward: CloudXReward,
        ) : AdUnit()
    }

    data class Bidder(val initData: android.os.Bundle)

    data class GeoHeader(val source: String, val target: String)

    data class MetricsConfig(
        val sendIntervalSeconds: Long = 60,
        val maxQueueSize: Int = 100,
        val sampleRate: Double = 0.0,
        val sdkApiCallsEnabled: Boolean? = false,
        val networkCallsEnabled: Boolean? = false,
        val networkCallsInitSdkReqEnabled: Boolean? = false,
        val networkCallsGeoReqEnabled: Boolean? = false,
        val networkCallsBidReqEnabled: Boolean? = false,
        val networkCallsAdapterInitEnabled: Boolean? = false,
        val networkCallsAdapterLoadEnabled: Boolean? = false,
        val networkCallsTimeToFirstAdEnabled: Boolean? = false,
    )
}

/** The stand-in holds no config parser: a server answer is never turned into a config. */
internal fun String.jsonToConfig(): CXResult<Config> =
    CloudXErrorCode.INTERNAL_ERROR.toFailure("CloudX config parsing is not available")
