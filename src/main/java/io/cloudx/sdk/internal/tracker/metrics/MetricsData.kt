/*
 * Collects metric fields into a string-keyed map through setters that each return the same
 * instance, so calls chain; the result is read out as a JSON string or as a copied map. Writing a
 * key again overwrites its earlier value.
 */
package io.cloudx.sdk.internal.tracker.metrics

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.AdType
import org.json.JSONObject

internal class MetricsData {

    private val map = mutableMapOf<String, Any>()

    fun put(key: String, value: Any): MetricsData {
        map[key] = value
        return this
    }

    fun adFormat(adType: AdType): MetricsData {
        map["adFormat"] = adType.name
        return this
    }

    fun adUnitId(id: String) = put("adUnitId", id)

    fun durationMs(ms: Long) = put("duration", ms)

    fun adNetwork(network: AdNetwork): MetricsData = put("adNetwork", network.networkName)

    fun bidId(id: String) = put("bidId", id)

    fun bidRank(rank: Int) = put("bidRank", rank)

    /**
     * Sets errorCode and errorMessage; errorCause is written only when the error has a cause, so a
     * cause left by an earlier call is kept.
     */
    fun error(error: CloudXError): MetricsData {
        put("errorCode", error.code.code)
        errorMessage(error.message)
        error.cause?.let(::cause)
        return this
    }

    fun errorMessage(msg: String) = put("errorMessage", msg)

    fun cause(throwable: Throwable): MetricsData = put("errorCause", throwable.toString())

    fun requestSize(bytes: Long) = put("requestSize", bytes)

    fun responseSize(bytes: Long) = put("responseSize", bytes)

    fun httpCode(code: Int) = put("httpCode", code)

    fun toJson(): String = JSONObject(map).toString()

    /**
     * Returns a copy, so later setter calls do not change it.
     */
    fun toMap(): Map<String, Any> = map.toMap()
}
