// Stand-in for the CloudX SDK's GeoApi (its core is not in this repo): no geo service is reached.
package io.cloudx.sdk.internal.geo

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.toFailure

internal class GeoApi {
    suspend fun fetchGeoHeaders(endpointUrl: String): CXResult<Map<String, String>> =
        CloudXErrorCode.NETWORK_ERROR.toFailure("CloudX geo service is not available")
}
