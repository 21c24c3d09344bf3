// Stand-in for the CloudX SDK's TrackingFieldResolver and EventType (its core is not in this repo): keeps the
// request data and SDK params per auction and joins them into a ';' separated payload.
package io.cloudx.sdk.internal.tracker

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class TrackingFieldResolver {
    private val requestData = ConcurrentHashMap<String, JSONObject>()
    private val sdkParams = ConcurrentHashMap<String, MutableMap<String, String>>()

    fun setRequestData(eventId: String, requestData: JSONObject) {
        this.requestData[eventId] = requestData
    }

    fun setSdkParam(eventId: String, key: String, value: String) {
        sdkParams.getOrPut(eventId) { ConcurrentHashMap() }[key] = value
    }

    fun buildPayload(eventId: String, bidId: String? = null): String {
        val fields = mutableListOf(eventId)
        bidId?.let { fields += it }
        requestData[eventId]?.let { json -> json.keys().forEach { fields += json.opt(it).toString() } }
        sdkParams[eventId]?.values?.let { fields += it }
        return fields.joinToString(";")
    }
}

enum class EventType(val code: String, val pathSegment: String) {
    BID_REQUEST("bidreq", "bidreq"),
    IMPRESSION("imp", "imp"),
    CLICK("click", "click"),
    SDK_INIT("sdkinit", "sdkinit"),
    SDK_ERROR("sdkerror", "sdkerror"),
    SDK_METRICS("sdkmetrics", "sdkmetrics"),
}
