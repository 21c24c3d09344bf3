// Stand-in for the consent-management SDK core (not in the repo, not served): its logger.
package com.lansano.otpublishers.headless.Internal.Log

import android.util.Log

object OTLogger {
    @JvmStatic
    fun b(tag: String?, level: Int, message: String) {
        Log.println(level, tag, message)
    }

    @JvmStatic
    fun log(tag: String, level: Int, message: String) = b(tag, level, message)
}
