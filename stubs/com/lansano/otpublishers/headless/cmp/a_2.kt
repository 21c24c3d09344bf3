// Stand-in for the consent-management SDK core (not in the repo, not served):
// reads the preference center's data into its model. This stand-in takes only the texts of the
// data file (title, description, section titles, vendor link, buttons); styles keep the template's
// defaults.
package com.lansano.otpublishers.headless.cmp

import android.content.Context
import com.lansano.otpublishers.headless.UI.UIProperty.e
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.l as TextStyle
import org.json.JSONObject

class a_2(val themeMode: Int, val context: Context?, val kind: Int) {
    fun l(pcData: JSONObject, isPreferenceCenter: Boolean): com.lansano.otpublishers.headless.cmp.ui.datamodels.a_2 =
        com.lansano.otpublishers.headless.cmp.ui.datamodels.a_2().apply {
            val text = { style: TextStyle, key: String -> style.h = pcData.optString(key); style.d_3 = e() }
            k = com.lansano.otpublishers.headless.UI.UIProperty.l().apply {
                text(z, "title")
                text(A, "description")
                text(H, "preferencesTitle")
                text(K, "vendorSectionTitle")
                text(T.a_5, "vendorsLinkText")
                L.g = pcData.optString("allowAllText")
                M.g = pcData.optString("rejectAllText")
                N.g = pcData.optString("confirmText")
            }
            a = pcData
        }
}
