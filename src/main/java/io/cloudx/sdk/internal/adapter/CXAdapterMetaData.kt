/*
 * Declares adapter metadata that only carries the SDK version string.
 */
package io.cloudx.sdk.internal.adapter

import io.cloudx.sdk.adapter.CloudXAdapterMetaData

internal class CXAdapterMetaData(override val sdkVersion: String) : CloudXAdapterMetaData
