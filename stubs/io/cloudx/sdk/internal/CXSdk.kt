// Stand-in for the CloudX SDK's CXSdk holder (its core is not in this repo): the initialization state the ads wait on.
package io.cloudx.sdk.internal

import io.cloudx.sdk.internal.initialization.InitializationState
import kotlinx.coroutines.flow.MutableStateFlow

internal class CXSdk {
    val initState = MutableStateFlow<InitializationState>(InitializationState.Uninitialized)

    val sdkContext: CXSdkContext?
        get() = (initState.value as? InitializationState.Initialized)?.sdkContext

    fun deinitialize() {
        initState.value = InitializationState.Uninitialized
    }

    companion object {
        val instance = CXSdk()
    }
}
