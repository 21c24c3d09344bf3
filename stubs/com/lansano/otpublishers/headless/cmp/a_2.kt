// Stand-in for the consent-management SDK core (not in the repo, not served):
// reads the preference center's data into its model. This stand-in parses no styles: the model
// keeps the template's defaults.
package com.lansano.otpublishers.headless.cmp

import android.content.Context
import org.json.JSONObject

class a_2(val themeMode: Int, val context: Context?, val kind: Int) {
    fun l(pcData: JSONObject, isPreferenceCenter: Boolean): com.lansano.otpublishers.headless.cmp.ui.datamodels.a_2 =
        com.lansano.otpublishers.headless.cmp.ui.datamodels.a_2().apply {
            k = com.lansano.otpublishers.headless.UI.UIProperty.l()
            a = pcData
        }
}
