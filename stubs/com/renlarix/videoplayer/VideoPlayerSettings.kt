// Stand-in for the RenlaRix video player's settings (not served here).
package com.renlarix.videoplayer

import com.renlarix.videoplayer.model.VastVersion

object VideoPlayerSettings {
    val supportedVastVersions: Set<VastVersion> = VastVersion.values().toSet()
}
