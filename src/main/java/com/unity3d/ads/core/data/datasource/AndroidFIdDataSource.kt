/*
 * Fetches the app instance id through the bridge: a null instance or task returns null early, and
 * any thrown exception, a failed task included, also becomes null.
 */
package com.unity3d.ads.core.data.datasource

import android.content.Context
import com.unity3d.services.core.fid.FIdStaticBridge
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Blocks the calling thread until the app instance id task completes.
 */
class AndroidFIdDataSource(
    private val context: Context
) : FIdDataSource {

    private var bridge: FIdStaticBridge = FIdStaticBridge()

    override fun invoke(): String? {
        return runCatching {
            val instance = bridge.getInstance(context) ?: return null
            val task = instance.appInstanceId ?: return null
            runBlocking(EmptyCoroutineContext) {
                // Success resumes with the task's value; failure rethrows its exception out of
                // runBlocking, where runCatching turns it into null.
                suspendCoroutine<String?> { cont ->
                    task.addOnSuccessListener { cont.resume(it) }
                    task.addOnFailureListener { cont.resumeWithException(it) }
                }
            }
        }.getOrNull()
    }
}
