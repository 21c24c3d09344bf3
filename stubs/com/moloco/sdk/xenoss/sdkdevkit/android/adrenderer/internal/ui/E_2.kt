// Stand-in for the Moloco ad SDK's full-screen ad effect (ad SDK, not served): run as a coroutine when the
// window focus changes; it hides the system bars while the activity's window has focus.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class E_2(private val windowFocused: Boolean, private val activity: Activity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (windowFocused) {
            WindowCompat.getInsetsController(activity.window, activity.window.decorView)
                .hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}
