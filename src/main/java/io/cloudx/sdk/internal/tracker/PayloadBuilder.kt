package io.cloudx.sdk.internal.tracker

import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.bid.BidRequestProvider
import io.cloudx.sdk.internal.geo.GeoInfo
import io.cloudx.sdk.internal.privacy.PrivacyService
import io.cloudx.sdk.internal.util.escapeSemicolons
import org.json.JSONObject

/**
 * Stateless (per instance) payload builder that constructs event payloads
 * from a base payload containing an event id placeholder.
 */
internal class PayloadBuilder private constructor(private val basePayload: String) {

    /**
     * Builds a payload for crash events using the base request payload.
     */
    fun buildCrashPayload(eventId: String, errorMessage: String, errorDetails: String): String =
        buildErrorPayload(eventId, errorMessage, errorDetails)

    /**
     * Builds a payload for error events using the base request payload.
     */
    fun buildErrorPayload(eventId: String, errorMessage: String, errorDetails: String): String {
        // Every occurrence of the placeholder is replaced, case-sensitively. If it is absent, the
        // base is used unchanged. Fields are joined with ';', so the free text is escaped to keep
        // the field count.
        val processedPayload = basePayload.replace(PLACEHOLDER_EVENT_ID, eventId, ignoreCase = false)
        return "$processedPayload;${errorMessage.escapeSemicolons()};${errorDetails.escapeSemicolons()}"
    }

    fun buildMetricPayload(eventId: String, metricName: String, metricData: String): String {
        val processedPayload = basePayload.replace(PLACEHOLDER_EVENT_ID, eventId, ignoreCase = false)
        return "$processedPayload;${metricName.escapeSemicolons()};${metricData.escapeSemicolons()}"
    }

    /**
     * Init payloads carry no trailing fields, only the substituted base.
     */
    fun buildSdkInitPayload(eventId: String): String =
        basePayload.replace(PLACEHOLDER_EVENT_ID, eventId, ignoreCase = false)

    companion object {
        private const val PLACEHOLDER_EVENT_ID = "{eventId}"

        /**
         * Creates a [PayloadBuilder] instance, fetching initial event data asynchronously.
         * This factory method is to ensure all async work is handled before
         * an instance is returned.
         */
        suspend fun create(
            accountId: String,
            appId: String,
            appKey: String,
            sessionId: String,
            sessionMetricsTracker: SessionMetricsTracker,
            trackingFieldResolver: TrackingFieldResolver,
            geoInfo: GeoInfo,
            privacyService: PrivacyService,
            pluginVersion: String? = null
        ): PayloadBuilder {
            val bidRequestProvider = BidRequestProvider(
                cx3PstmptTracker = sessionMetricsTracker,
                userTargetingConfig = emptyList(),
                geoInfo = geoInfo,
                privacyService = privacyService,
                sessionId = sessionId,
                pluginVersion = pluginVersion
            )

            val bidRequestParams = BidRequestProvider.Params(
                adUnitId = "",
                adType = AdType.Banner.Standard,
                accountId = accountId,
                appKey = appKey,
                appId = appId
            )

            // The base request is built once with the literal placeholder as its event id, so each
            // payload only substitutes it. Location is empty, the ad type is fixed to standard
            // banner, and targeting is empty.
            val requestData: JSONObject =
                bidRequestProvider.createBidRequest(params = bidRequestParams, eventId = PLACEHOLDER_EVENT_ID)
            trackingFieldResolver.setRequestData(eventId = PLACEHOLDER_EVENT_ID, requestData = requestData)
            val basePayload = trackingFieldResolver.buildPayload(eventId = PLACEHOLDER_EVENT_ID)

            return PayloadBuilder(basePayload = basePayload)
        }
    }
}
