// Stand-in for the consent-management SDK core (not in the repo, not served):
// its group helper; c() gives the ids ("CustomGroupId") of the purpose groups.
package com.lansano.otpublishers.headless.Internal.Helper

import org.json.JSONArray

object f {
    @JvmStatic
    fun c(groups: JSONArray): List<String> =
        (0 until groups.length()).mapNotNull { groups.optJSONObject(it)?.optString("CustomGroupId") }
            .filter { it.isNotEmpty() }
}
