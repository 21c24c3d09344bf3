/*
 * Holds mutable, process-wide testing settings in one shared singleton, and offers deinitialize,
 * which logs the call and then tears down the shared SDK instance.
 */
package io.cloudx.sdk.internal.testing

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.CXSdk

@CXInternalTestingApi
object CXDebugConfig {

    @CXInternalTestingApi
    @JvmStatic
    var forceTestMode: Boolean? = null

    private val logger = CXLogger.forComponent("CXDebugConfig")

    @CXInternalTestingApi
    @JvmStatic
    var initServer: CXInitServer = CXInitServer.Production

    @CXInternalTestingApi
    @JvmStatic
    fun deinitialize() {
        logger.i("deinitialize()")
        CXSdk.instance.deinitialize()
    }
}
