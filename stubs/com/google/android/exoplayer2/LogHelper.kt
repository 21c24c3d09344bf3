// Stand-in for the consent-management SDK core (not in the repo, not served; named here by the
// SDK's obfuscated package): logs an exception with its message.
package com.google.android.exoplayer2

import android.util.Log

object LogHelper {
    @JvmStatic
    fun logException(message: String, e: Throwable, level: Int, tag: String) {
        Log.println(level, tag, message + e.message)
    }
}
