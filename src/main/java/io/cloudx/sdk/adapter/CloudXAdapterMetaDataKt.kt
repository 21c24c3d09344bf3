/*
 * Gives Java callers an AdapterMetaDataKt class whose factory wraps the version in
 * CXAdapterMetaData.
 */
@file:JvmName("CloudXAdapterMetaDataKt")

package io.cloudx.sdk.adapter

import io.cloudx.sdk.internal.adapter.CXAdapterMetaData

fun CloudXAdapterMetaData(sdkVersion: String): CloudXAdapterMetaData {
    return CXAdapterMetaData(sdkVersion = sdkVersion)
}
