/*
 * Returns "-1" for every error, null included; the argument is unused.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

object VastEventTrackerCreateMacros7 : Function1<VastError?, String> {
    override fun invoke(vastError: VastError?): String {
        return "-1"
    }
}
