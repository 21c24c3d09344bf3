/*
 * Fetches geo headers from a configured endpoint and turns them into GeoData. Configured source
 * headers are renamed to their target keys, and one forwarded-for header value is hashed.
 * fetchAndProcessGeo is the public entry point, and a failed fetch yields GeoData.EMPTY instead of
 * an error.
 */
package io.cloudx.sdk.internal.geo

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.ComponentLogger
import io.cloudx.sdk.internal.config.Config
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.normalizeAndHash

internal class GeoService(
    private val geoEndpointUrl: String,
    private val geoHeaders: List<Config.GeoHeader>,
    private val geoApi: GeoApi = GeoApi(),
) {
    private val logger = CXLogger.forComponent("GeoService")

    /**
     * Returns null when the header is absent; otherwise the value passes through normalizeAndHash.
     */
    private fun extractAndHashGeoIp(rawHeaders: Map<String, String>): String? =
        rawHeaders["x-amzn-remapped-x-forwarded-for"]?.normalizeAndHash()

    /**
     * Mappings whose source header is missing are dropped, and if two mappings share a target,
     * toMap keeps the later one.
     */
    private fun mapGeoHeaders(rawHeaders: Map<String, String>): Map<String, String> =
        geoHeaders
            .mapNotNull { mapping ->
                rawHeaders[mapping.source]?.let { value ->
                    mapping.target to value
                }
            }.toMap()

    private fun processGeoHeaders(rawHeaders: Map<String, String>): GeoData {
        val mappedGeo = mapGeoHeaders(rawHeaders)
        val geoIp = extractAndHashGeoIp(rawHeaders)

        logger.i("Mapped ${mappedGeo.size} geo headers: $mappedGeo")
        logger.i("Geo IP hash: ${geoIp ?: "(none)"}")

        return GeoData(
            processedGeoInfo = mappedGeo,
            rawHeaders = rawHeaders,
            hashedGeoIp = geoIp
        )
    }

    suspend fun fetchAndProcessGeo(): GeoData {
        return geoApi.fetchGeoHeaders(geoEndpointUrl)
            .map { processGeoHeaders(it) }
            .successOrNull() ?: GeoData.EMPTY
    }
}
