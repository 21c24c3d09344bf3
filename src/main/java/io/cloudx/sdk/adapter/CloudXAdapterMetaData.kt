/*
 * Exposes an sdkVersion string, which each factory interface here inherits.
 */
package io.cloudx.sdk.adapter

interface CloudXAdapterMetaData {
    val sdkVersion: String
}
