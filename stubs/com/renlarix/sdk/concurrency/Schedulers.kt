// Stand-in for the RenlaRix SDK's schedulers (not served here): runs a block on the main thread or a background one.
package com.renlarix.sdk.concurrency

import android.os.Handler
import android.os.Looper

enum class Schedulers { MAIN, IO }

fun runOnScheduler(scheduler: Schedulers, block: () -> Unit) {
    when (scheduler) {
        Schedulers.MAIN -> Handler(Looper.getMainLooper()).post(block)
        Schedulers.IO -> Thread(block).start()
    }
}
