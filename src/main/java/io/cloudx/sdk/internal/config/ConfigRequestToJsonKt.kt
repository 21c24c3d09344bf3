/*
 * Turns a ConfigRequest into a JSON string with org.json, renaming deviceModel to model,
 * deviceManufacturer to vendor and advertisingId to ifa.
 */
@file:JvmName("ConfigRequestToJsonKt")

package io.cloudx.sdk.internal.config

import org.json.JSONObject

internal fun ConfigRequest.toJson(): String {
    val json = JSONObject()

    json.put("bundle", bundle)
    json.put("os", os)
    json.put("osVersion", osVersion)
    json.put("model", deviceModel)
    json.put("vendor", deviceManufacturer)
    json.put("ifa", advertisingId)
    json.put("sdkVersion", sdkVersion)
    // A null pluginVersion leaves the key out entirely instead of writing a null value.
    if (pluginVersion != null) {
        json.put("pluginVersion", pluginVersion)
    }
    json.put("dnt", dnt)

    return json.toString()
}
