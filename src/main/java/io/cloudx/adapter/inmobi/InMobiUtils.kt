/*
 * Translates InMobi ad request statuses into CloudX errors and reads InMobi settings from the
 * server extras Bundle by fixed keys. The partner name is read from the "tp" key during
 * initialization and stored on Initializer, and the extras builder later sends it back under the
 * same "tp" key, so it only appears once initialization has run.
 */
package io.cloudx.adapter.inmobi

import android.os.Bundle

import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiAdRequestStatus.StatusCode

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.toCloudXError

/**
 * Each listed status code falls into one CloudX error code group; any status not named here falls
 * through to else and becomes ADAPTER_INTERNAL_ERROR.
 */
internal fun InMobiAdRequestStatus.convertToCloudXError(): CloudXError {
    val cloudXErrorCode = when (statusCode) {
        StatusCode.NO_ERROR -> CloudXErrorCode.ADAPTER_INTERNAL_ERROR
        StatusCode.NETWORK_UNREACHABLE -> CloudXErrorCode.ADAPTER_NO_CONNECTION
        StatusCode.NO_FILL -> CloudXErrorCode.ADAPTER_NO_FILL
        StatusCode.SERVER_ERROR -> CloudXErrorCode.ADAPTER_SERVER_ERROR
        StatusCode.REQUEST_INVALID -> CloudXErrorCode.ADAPTER_BAD_REQUEST
        StatusCode.REQUEST_TIMED_OUT -> CloudXErrorCode.ADAPTER_TIMEOUT
        StatusCode.INTERNAL_ERROR,
        StatusCode.GDPR_COMPLIANCE_ENFORCED,
        StatusCode.GET_SIGNALS_CALLED_WHILE_LOADING,
        StatusCode.CALLED_FROM_WRONG_THREAD,
        StatusCode.LOW_MEMORY,
        StatusCode.MISSING_REQUIRED_DEPENDENCIES,
        StatusCode.INVALID_RESPONSE_IN_LOAD -> CloudXErrorCode.ADAPTER_INTERNAL_ERROR
        StatusCode.AD_ACTIVE,
        StatusCode.EARLY_REFRESH_REQUEST,
        StatusCode.REPETITIVE_LOAD,
        StatusCode.LOAD_WITH_RESPONSE_CALLED_WHILE_LOADING,
        StatusCode.REQUEST_PENDING -> CloudXErrorCode.ADAPTER_INVALID_LOAD_STATE
        StatusCode.AD_NO_LONGER_AVAILABLE -> CloudXErrorCode.ADAPTER_AD_EXPIRED
        StatusCode.MONETIZATION_DISABLED,
        StatusCode.CONFIGURATION_ERROR -> CloudXErrorCode.ADAPTER_INVALID_CONFIGURATION
        else -> CloudXErrorCode.ADAPTER_INTERNAL_ERROR
    }
    // The raw status code and InMobi's message stay in the error text, for example "[InMobi]
    // code=NO_FILL, message=..."; a null message appears as "null".
    return cloudXErrorCode.toCloudXError("[InMobi] code=$statusCode, message=$message")
}

internal fun Bundle.getInMobiAccountId(): String? = getString("accountId")

internal fun Bundle.getInMobiPartnerName(): String? = getString("tp")

/**
 * Missing or non-numeric values give null: "123" becomes 123L, while "abc" becomes null.
 */
internal fun Bundle.getInMobiPlacementId(): Long? = getString("placement_id")?.toLongOrNull()

internal fun Bundle.getInMobiPlacementIds(): List<String>? = getStringArrayList("placementIds")

// "tp" is only sent when a partner name is known
internal fun getInMobiExtras(): Map<String, String> = mutableMapOf<String, String>().apply {
    // Reads the volatile field written by Initializer.initialize; before any initialize call, or
    // when the name is empty, the map holds only "tp-ver".
    val partnerName = Initializer.partnerName
    if (!partnerName.isNullOrEmpty()) {
        put("tp", partnerName)
    }
    put("tp-ver", "2.0.0")
}
