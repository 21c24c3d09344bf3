// Stand-in for the consent-management SDK core (not in the repo, not served):
// the preference center's data: k its template style, a its render-logging data.
package com.lansano.otpublishers.headless.cmp.ui.datamodels

import com.lansano.otpublishers.headless.UI.UIProperty.l
import org.json.JSONObject

class a_2 {
    @JvmField var k: l? = null
    @JvmField var a: JSONObject? = null
}
