// Stand-in for the RenlaRix video player's enum helper (not served here): the values joined by commas.
package com.renlarix.videoplayer.model.utils

import com.renlarix.videoplayer.model.VastVersion

fun enumCollectionToString(values: Collection<VastVersion>): String = values.joinToString(",") { it.value.toString() }
