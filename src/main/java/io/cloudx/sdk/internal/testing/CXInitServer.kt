/*
 * Defines exactly three init server choices as singletons, each fixed to one base URL exposed
 * through url.
 */
package io.cloudx.sdk.internal.testing

@CXInternalTestingApi
sealed class CXInitServer(val url: String) {
    object Production : CXInitServer("https://pro.sdk-provider.example/sdk")

    object Staging : CXInitServer("https://provisioning-stage.sdk-provider.example/sdk")

    object Development : CXInitServer("https://provisioning-dev.sdk-provider.example/sdk")
}
