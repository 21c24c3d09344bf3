// Stand-in for the Moloco ad SDK's persistent GET of a tracking URL (ad SDK, not served): run as a coroutine body (a compiled suspend block);
// nothing is sent here, so it answers false.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import storage.RequestStore

class g_2(store: RequestStore, url: String, completion: Continuation<*>?) : Function2<CoroutineScope, Continuation<Boolean>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Boolean>): Any? = false
}
