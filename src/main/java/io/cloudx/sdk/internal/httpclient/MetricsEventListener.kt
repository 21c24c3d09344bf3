/*
 * Measures OkHttp calls and reports them to a NetworkMetricsCollector. callStart takes a monotonic
 * time mark and reads the request's CXRequestType tag. Later body and header events store byte
 * counts and the status code in instance fields. callEnd, or callFailed for interrupted calls,
 * turns that state into a MetricsData record under the matching network metrics type. Because the
 * fields hold one call's state, the factory builds a fresh listener for each call.
 */
package io.cloudx.sdk.internal.httpclient

import io.cloudx.sdk.internal.tracker.metrics.MetricsData
import io.cloudx.sdk.internal.tracker.metrics.MetricsType
import io.cloudx.sdk.internal.tracker.metrics.NetworkMetricsCollector

import java.io.IOException
import java.io.InterruptedIOException

import kotlin.time.TimeSource

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Response

/**
 * Records duration, HTTP code and body sizes of requests tagged with a [CXRequestType].
 *
 * @param collector The [NetworkMetricsCollector] to use for recording metrics.
 */
internal class MetricsEventListener(private val collector: NetworkMetricsCollector) : EventListener() {

    private var callStartMark: TimeSource.Monotonic.ValueTimeMark? = null
    private var requestBodyBytes: Long = 0
    private var responseBodyBytes: Long = 0
    private var requestType: CXRequestType? = null
    private var httpCode: Int? = null

    private fun CXRequestType.toMetricsType(): MetricsType.Network = when (this) {
        CXRequestType.CONFIG -> MetricsType.Network.SdkInit
        CXRequestType.GEO -> MetricsType.Network.GeoApi
        CXRequestType.BID -> MetricsType.Network.BidRequest
    }

    override fun callStart(call: Call) {
        callStartMark = TimeSource.Monotonic.markNow()
        // A request without a CXRequestType tag leaves this null, so neither callEnd nor
        // callFailed records anything for it.
        requestType = call.request().tag(CXRequestType::class.java)
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        requestBodyBytes = byteCount
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        responseBodyBytes = byteCount
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        httpCode = response.code
    }

    override fun callEnd(call: Call) {
        val type = requestType ?: return
        val markStart = callStartMark ?: return
        // Truncates toward zero, so a call lasting 12.9 ms is recorded as 12.
        val duration = markStart.elapsedNow().inWholeMilliseconds

        val data = MetricsData()
            .durationMs(duration)
        httpCode?.let { data.httpCode(it) }
        // Zero counts are left out of the record, as for a request without a body or a body event
        // that never fired.
        if (requestBodyBytes > 0) data.requestSize(requestBodyBytes)
        if (responseBodyBytes > 0) data.responseSize(responseBodyBytes)

        collector.recordRequest(type.toMetricsType(), data)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        // InterruptedIOException includes timeouts (subclass)
        if (ioe !is InterruptedIOException) return

        // Only interrupted calls, such as timeouts, reach here, so other IOExceptions are not
        // recorded. A failure record carries no HTTP code or response size.
        val type = requestType ?: return
        val markStart = callStartMark ?: return
        val duration = markStart.elapsedNow().inWholeMilliseconds

        val data = MetricsData().durationMs(duration)
        if (requestBodyBytes > 0) data.requestSize(requestBodyBytes)
        val failedData = data.cause(ioe)

        collector.recordRequest(type.toMetricsType(), failedData)
    }

    companion object {
        /**
         * Creates an [EventListener.Factory] that makes a new [MetricsEventListener] for each call.
         *
         * @param collector The [NetworkMetricsCollector] to use for recording metrics.
         *                  Defaults to [NetworkMetricsCollector.instance].
         */
        fun factory(
            collector: NetworkMetricsCollector = NetworkMetricsCollector.Companion.instance
        ): EventListener.Factory {
            // A listener per call keeps one call's fields from mixing with another's.
            return EventListener.Factory { call -> MetricsEventListener(collector) }
        }
    }
}
