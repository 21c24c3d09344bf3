/*
 * Enumerates three request kinds: config, geo and bid.
 */
package io.cloudx.sdk.internal.httpclient

internal enum class CXRequestType {
    CONFIG,
    GEO,
    BID,
}
