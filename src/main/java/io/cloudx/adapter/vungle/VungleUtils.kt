package io.cloudx.adapter.vungle

import android.os.Bundle

import com.vungle.ads.VungleError

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.toCloudXError

/**
 * Converts a Vungle SDK error [VungleError] to a standardized [CloudXError].
 *
 * Maps Vungle-specific error codes to appropriate CloudX error codes
 *
 * @param isAdPresentError Indicates if this error occurred during an attempt to present an ad
 *                         which influences the mapping for certain play errors
 * @return A [CloudXError] that encapsulates the error information in a platform-independent format
 */
internal fun VungleError.convertToCloudXError(isAdPresentError: Boolean = false): CloudXError {
    val cloudXErrorCode = when (code) {
        2, 201, 207, 222, 500, 30001 -> CloudXErrorCode.ADAPTER_INVALID_CONFIGURATION

        6 -> CloudXErrorCode.ADAPTER_NOT_INITIALIZED

        106, 109, 114, 116, 118, 119, 315, 316, 30002, 30003 -> CloudXErrorCode.ADAPTER_INTERNAL_ERROR

        304, 307 -> CloudXErrorCode.ADAPTER_AD_EXPIRED

        115, 302, 305, 317, 318, 400 -> CloudXErrorCode.ADAPTER_DISPLAY_FAILED

        320, 2000, 2001 -> CloudXErrorCode.ADAPTER_WEBVIEW_ERROR

        212, 10001, 10002 -> CloudXErrorCode.ADAPTER_NO_FILL

        101, 102, 103, 104, 105, 111, 112, 113, 200, 202, 203, 204, 205, 206, 208, 209, 214, 215, 216, 223 -> CloudXErrorCode.ADAPTER_INVALID_LOAD_STATE

        // The same code means not ready when raised while playing and an invalid load state
        // otherwise; the play-failure callback sets the flag.
        210 -> if (isAdPresentError)
            CloudXErrorCode.ADAPTER_AD_NOT_READY
        else
            CloudXErrorCode.ADAPTER_INVALID_LOAD_STATE

        600 -> CloudXErrorCode.ADAPTER_MISSING_NATIVE_AD_ASSETS

        2009 -> CloudXErrorCode.ADAPTER_MISSING_ACTIVITY

        217 -> CloudXErrorCode.ADAPTER_TIMEOUT

        220, 221, 20001 -> CloudXErrorCode.ADAPTER_SERVER_ERROR

        // Default mapping for any unhandled or new error types
        else -> CloudXErrorCode.ADAPTER_INTERNAL_ERROR
    }

    // The raw code and message are kept, e.g. code 217 gives ADAPTER_TIMEOUT with "[Vungle]
    // code=217, message=...".
    return cloudXErrorCode.toCloudXError("[Vungle] code=$code, message=$errorMessage")
}

internal fun Bundle.getVungleAppId() = getString("appID")

/**
 * Returns null when the key is absent; load treats that and an empty string as invalid server
 * extras.
 */
internal fun Bundle.getVunglePlacementId() = getString("placement_id")
