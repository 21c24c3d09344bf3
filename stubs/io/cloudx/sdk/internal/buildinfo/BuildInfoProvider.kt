// Stand-in for the CloudX SDK's BuildInfoProvider interface (its core is not in this repo).
package io.cloudx.sdk.internal.buildinfo

import android.os.Build

internal interface BuildInfoProvider {
    val hardware: String
    val manufacturer: String
    val model: String
    val sdkInt: Int
    val versionRelease: String

    fun isAtLeastNougat(): Boolean = sdkInt >= Build.VERSION_CODES.N
    fun isAtLeastR(): Boolean = sdkInt >= Build.VERSION_CODES.R
}

internal fun BuildInfoProvider(): BuildInfoProvider = BuildInfoProviderImpl()
