/*
 * SDK-internal constants: a one-second default retry delay, plus a status header and its values.
 */
@file:JvmName("CXConstantsKt")

package io.cloudx.sdk.internal

internal const val CLOUDX_DEFAULT_RETRY_MS = 1_000L

internal const val HEADER_CLOUDX_STATUS = "X-CloudX-Status"

internal const val STATUS_SDK_DISABLED = "SDK_DISABLED"

internal const val STATUS_ADS_DISABLED = "ADS_DISABLED"
