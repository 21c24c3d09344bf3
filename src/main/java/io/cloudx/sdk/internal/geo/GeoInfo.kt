/*
 * Answers location and jurisdiction questions from two header maps: coordinates come from the
 * processed map, while EU, US and California checks read the raw map.
 */
package io.cloudx.sdk.internal.geo

/**
 * Geolocation information per user, collected from CloudFront headers.
 */
internal data class GeoInfo(
    val processedGeoInfo: Map<String, String>,
    private val rawGeoInfo: Map<String, String>
) {
    /**
     * Absent or non-numeric values give null instead of throwing.
     */
    val lat: Float? get() = processedGeoInfo[HEADER_KEY_LATITUDE]?.toFloatOrNull()
    val lon: Float? get() = processedGeoInfo[HEADER_KEY_LONGITUDE]?.toFloatOrNull()

    /**
     * A missing key gives null, which never equals "true", so absent headers mean not EU.
     */
    fun isEUUser() = rawGeoInfo.get(HEADER_KEY_GDPR_APPLIES).equals("true", ignoreCase = true)
    fun isUSUser() = rawGeoInfo.get(HEADER_KEY_COUNTRY).equals(COUNTRY_USA, ignoreCase = true)
    /**
     * Needs both country and region to match ignoring case, e.g. "usa" with "ca" counts as
     * California.
     */
    fun isCaliforniaUser() = isUSUser() && rawGeoInfo.get(HEADER_KEY_REGION).equals(REGION_CALIFORNIA, ignoreCase = true)

    companion object {
        private const val HEADER_KEY_LATITUDE = "cloudfront-viewer-latitude"
        private const val HEADER_KEY_LONGITUDE = "cloudfront-viewer-longitude"
        private const val HEADER_KEY_COUNTRY = "cloudfront-viewer-country-iso3" // 3 letter like USA
        private const val HEADER_KEY_REGION = "cloudfront-viewer-country-region"

        private const val COUNTRY_USA = "USA"
        private const val REGION_CALIFORNIA = "CA"

        private const val HEADER_KEY_GDPR_APPLIES = "gdpr-applies"
    }
}
