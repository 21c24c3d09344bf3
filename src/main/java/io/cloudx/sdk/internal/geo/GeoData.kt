/*
 * Bundles processed geo fields, raw headers and an optional hashed IP; EMPTY means none.
 */
package io.cloudx.sdk.internal.geo

internal data class GeoData(
    val processedGeoInfo: Map<String, String>,
    val rawHeaders: Map<String, String>,
    val hashedGeoIp: String?
) {
    companion object {
        val EMPTY = GeoData(emptyMap(), emptyMap(), null)
    }
}
