// Stand-in for the RenlaRix video player's VastError and VAST version model (not served here).
package com.renlarix.videoplayer.model

class VastError(val code: Int)

enum class VastVersion(val value: Int) { VAST_2_0(2), VAST_3_0(3), VAST_4_0(7) }
