// Stand-in for the consent-management SDK core (not in the repo, not served):
// keeps the universal-consent option choices made on the purpose screens.
package com.lansano.otpublishers.headless.Internal.Helper

import android.content.Context

class OtucPurposesDataUtils(context: Context) {
    private val prefs = context.getSharedPreferences("OT_UCP_OPTION_CHOICES", Context.MODE_PRIVATE)

    /** 1 when the option (the sub-group of a custom preference) is chosen, 0 when not, null when never set. */
    fun getConsentStatus(purposeId: String, groupId: String, subGroupId: String): Int? {
        val key = "$purposeId|$subGroupId"
        return if (prefs.contains(key)) prefs.getInt(key, 0) else null
    }

    fun updateOptionSelection(purposeId: String?, optionId: String?, selected: Boolean) {
        prefs.edit().putInt("$purposeId|$optionId", if (selected) 1 else 0).apply()
    }
}
