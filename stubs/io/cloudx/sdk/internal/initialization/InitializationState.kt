// Stand-in for the CloudX SDK's InitializationState (its core is not in this repo).
package io.cloudx.sdk.internal.initialization

import io.cloudx.sdk.internal.CXSdkContext

internal sealed class InitializationState {
    object Uninitialized : InitializationState()
    object Initializing : InitializationState()
    data class Initialized(val sdkContext: CXSdkContext) : InitializationState()
}
