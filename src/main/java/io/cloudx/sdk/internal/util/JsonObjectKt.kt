/*
 * Copies a JSONObject's top-level entries into an Android Bundle, keeping only string values and
 * arrays; any other value is left out with a logged warning.
 */
package io.cloudx.sdk.internal.util

import android.os.Bundle
import io.cloudx.sdk.internal.CXLogger
import org.json.JSONArray
import org.json.JSONObject

internal fun JSONObject.toBundle(): Bundle {
    val bundle = Bundle()
    val keys = this.keys()

    while (keys.hasNext()) {
        val key = keys.next()
        when (val value = this.opt(key)) {
            is String -> bundle.putString(key, value)
            is JSONArray -> {
                // Each element is read with optString, so a non-string element is stored as text
                // rather than skipped, e.g. [1, "a"] gives {"1", "a"}.
                val strings = Array(value.length()) { i -> value.optString(i) }
                bundle.putStringArray(key, strings)
            }

            else -> {
                // This will catch any other type and log it
                CXLogger.w(
                    "JSONObject.toBundle",
                    "Unsupported type for key '$key': ${value?.javaClass?.name}"
                )
            }
        }
    }
    return bundle
}
