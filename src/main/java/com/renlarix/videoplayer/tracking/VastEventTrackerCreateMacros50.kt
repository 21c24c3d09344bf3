package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.VideoPlayerSettings
import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.enumCollectionToString

/**
 * Resolves to the VAST versions supported by the video player, regardless of the error.
 */
object VastEventTrackerCreateMacros50 : Function1<VastError?, String> {
    /**
     * The settings are read on every call, so later changes to the supported versions show up
     * here.
     */
    override fun invoke(vastError: VastError?): String {
        return enumCollectionToString(VideoPlayerSettings.supportedVastVersions)
    }
}
