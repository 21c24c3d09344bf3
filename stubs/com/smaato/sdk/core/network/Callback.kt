// Stand-in for the Smaato SDK's network callback (not served here); ads.dispatch.DispatchRunnable reports one call's response or failure to it.
package com.smaato.sdk.core.network

import java.io.Closeable
import java.io.IOException
import network.NetworkCall

interface Callback {
    fun onResponse(call: NetworkCall, response: Closeable)
    fun onFailure(call: NetworkCall, e: IOException)
}
