package io.cloudx.sdk.internal.config

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.toCloudXError
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.util.CXResult

/**
 * Validates that the requested ad unit exists in the SDK configuration and matches the expected type.
 *
 * @param adUnitId The ad unit ID requested by the caller
 * @param expectedAdType The expected ad type for this operation
 * @return [CXResult.Success] with the found AdUnit if valid, [CXResult.Failure] if validation fails
 */
internal fun Config.validateBannerAdUnit(
    adUnitId: String,
    expectedAdType: AdType,
): CXResult<Config.AdUnit> {
    val foundAdUnit = adUnits[adUnitId]
    // The non-null assertion is reached only when no error was built, which requires a found unit
    // of the expected type.
    return createAdUnitError(this, adUnitId, foundAdUnit, expectedAdType)
        ?.let { CXResult.Failure(it) }
        ?: CXResult.Success(foundAdUnit!!)
}

internal fun Config.validateInterstitialAdUnit(
    adUnitId: String,
): CXResult<Config.AdUnit.Interstitial> {
    val foundAdUnit = adUnits[adUnitId]
    // The cast holds because only Config.AdUnit.Interstitial maps to AdType.Interstitial in
    // toAdType().
    return createAdUnitError(this, adUnitId, foundAdUnit, AdType.Interstitial)
        ?.let { CXResult.Failure(it) }
        ?: CXResult.Success(foundAdUnit as Config.AdUnit.Interstitial)
}

internal fun Config.validateRewardedAdUnit(
    adUnitId: String,
): CXResult<Config.AdUnit.Rewarded> {
    val foundAdUnit = adUnits[adUnitId]
    return createAdUnitError(this, adUnitId, foundAdUnit, AdType.Rewarded)
        ?.let { CXResult.Failure(it) }
        ?: CXResult.Success(foundAdUnit as Config.AdUnit.Rewarded)
}

private fun createAdUnitError(
    config: Config,
    requestedAdUnitId: String,
    foundAdUnit: Config.AdUnit?,
    requestedAdType: AdType,
): CloudXError? = when {
    // Case 1: Ad unit not found
    foundAdUnit == null -> {
        // Every configured key is listed so a mistyped ID is easy to spot; an empty config gives
        // "[]".
        val availableAdUnits = config.adUnits.keys.joinToString(", ")
        CloudXErrorCode.INVALID_AD_UNIT.toCloudXError(
            "Ad unit '$requestedAdUnitId' not found in SDK configuration. Available ad units: [$availableAdUnits]."
        )
    }

    // Case 2: Ad unit exists but wrong type
    foundAdUnit.toAdType() != requestedAdType -> {
        CloudXErrorCode.INVALID_AD_UNIT.toCloudXError(
            "Ad unit '$requestedAdUnitId' exists but has wrong ad type. " +
                    "Requested: ${requestedAdType::class.java.simpleName}, " +
                    "Actual: ${foundAdUnit.toAdType()?.let { it::class.java.simpleName } ?: "Unknown"}."
        )
    }

    // Case 3: Valid - return null
    else -> null
}

/**
 * The first matching branch wins, so a unit that is both MREC and Banner maps to
 * AdType.Banner.MREC. An MREC unit then fails validation against AdType.Banner.Standard.
 */
fun Config.AdUnit.toAdType(): AdType? {
    return when (this) {
        is Config.AdUnit.MREC -> AdType.Banner.MREC
        is Config.AdUnit.Banner -> AdType.Banner.Standard
        is Config.AdUnit.Interstitial -> AdType.Interstitial
        is Config.AdUnit.Rewarded -> AdType.Rewarded
    }
}
