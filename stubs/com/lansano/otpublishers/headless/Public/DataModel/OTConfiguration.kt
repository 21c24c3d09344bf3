// Stand-in for the consent-management SDK core (not in the repo, not served):
// the app's UI configuration (fonts, BYOUI sync flag).
package com.lansano.otpublishers.headless.Public.DataModel

import android.graphics.Typeface
import android.graphics.drawable.Drawable

class OTConfiguration {
    /** The preference center logo the app set for offline use. */
    var pcLogo: Drawable? = null

    fun getOtTypeFaceMap(fontName: String?): Typeface? = null

    fun issSncOTUIWithBYOUIMethodsEnabled(): Boolean = false
}
