/*
 * Reports device hardware, maker, model and Android version from android.os.Build.
 */
package io.cloudx.sdk.internal.buildinfo

import android.os.Build

internal class BuildInfoProviderImpl : BuildInfoProvider {

    /**
     * Custom getters read Build anew on every access, so nothing is cached.
     */
    override val hardware: String get() = Build.HARDWARE
    override val manufacturer: String get() = Build.MANUFACTURER
    override val model: String get() = Build.MODEL
    override val sdkInt: Int get() = Build.VERSION.SDK_INT
    override val versionRelease: String get() = Build.VERSION.RELEASE
}
