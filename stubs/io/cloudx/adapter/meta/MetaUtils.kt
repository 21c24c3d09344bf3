// Stand-in for the CloudX Meta adapter's missing helpers (the adapter's other files are not in this repo): the
// placement id that the bid's server extras carry, and Meta's error as a CloudX error, like the other adapters' own.
package io.cloudx.adapter.meta

import android.os.Bundle
import com.facebook.ads.AdError
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.toCloudXError

internal fun Bundle.getMetaPlacementId(): String? = getString("placement_id")

internal fun AdError?.toCloudXError(): CloudXError = when (this?.errorCode) {
    1001 -> CloudXErrorCode.ADAPTER_NO_FILL
    1000 -> CloudXErrorCode.ADAPTER_NO_CONNECTION
    else -> CloudXErrorCode.ADAPTER_INTERNAL_ERROR
}.toCloudXError("[Meta] code=${this?.errorCode}, message=${this?.errorMessage}")
