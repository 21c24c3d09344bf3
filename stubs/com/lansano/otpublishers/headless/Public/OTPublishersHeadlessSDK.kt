// Stand-in for the consent-management SDK core (not in the repo, not served):
// the headless SDK object the consent screens hand the user's choices to. Keeps them in preferences.
package com.lansano.otpublishers.headless.Public

import android.content.Context
import com.lansano.otpublishers.headless.Internal.Helper.OtucPurposesDataUtils
import org.json.JSONArray
import org.json.JSONObject

class OTPublishersHeadlessSDK(context: Context) {
    private val choices = context.getSharedPreferences("OT_CONSENT_CHOICES", Context.MODE_PRIVATE)
    /** Keeps the universal-consent option choices. */
    val ucpHandler: OtucPurposesDataUtils = OtucPurposesDataUtils(context)
    private val profiles = context.getSharedPreferences(
        "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
    )

    fun updateVendorConsent(vendorListMode: String, vendorId: String, consent: Boolean) {
        choices.edit().putInt("vendor.$vendorListMode.$vendorId", if (consent) 1 else 0).apply()
    }

    fun updateVendorLegitInterest(vendorListMode: String, vendorId: String, legitInterest: Boolean) {
        choices.edit().putInt("vendorLI.$vendorListMode.$vendorId", if (legitInterest) 1 else 0).apply()
    }

    fun updatePurposeConsent(groupId: String, consent: Boolean) {
        choices.edit().putInt("purpose.$groupId", if (consent) 1 else 0).apply()
    }

    /** A purpose group's consent: 1 given, 0 withdrawn, -1 not chosen yet. */
    fun getConsentStatusForGroupId(groupId: String): Int = choices.getInt("purpose.$groupId", -1)

    /**
     * Saves the choices, as the interaction [source] (e.g. "Preference Center - Confirm") made them.
     * This stand-in writes each choice as it is made; "Allow All" and "Reject All" set every group.
     */
    fun saveConsent(source: String) {
        val edit = choices.edit().putString("lastSaveSource", source)
        if (source.endsWith("Allow All") || source.endsWith("Reject All")) {
            val groups = JSONArray(profiles.getString("OT_CMP_PC_GROUPS", null) ?: "[]")
            for (i in 0 until groups.length()) {
                edit.putInt("purpose." + groups.getJSONObject(i).optString("groupId"), if (source.endsWith("Allow All")) 1 else 0)
            }
        }
        edit.apply()
    }

    /** Drops the choices made since the last save. This stand-in keeps each choice as it is made. */
    fun resetUpdatedConsent() {}

    /** The active consent profile's id, as the CMP preferences keep it. */
    fun getCurrentActiveProfile(): String? = profiles.getString("OT_ACTIVE_PROFILE_ID", "")

    /** The details of one vendor of the list [vendorListMode]; this stand-in holds no vendor data. */
    fun getVendorDetails(vendorListMode: String, vendorId: String): JSONObject? = null

    fun updatePurposeLegitInterest(groupId: String, legitInterest: Boolean) {
        choices.edit().putInt("purposeLI.$groupId", if (legitInterest) 1 else 0).apply()
    }
}
