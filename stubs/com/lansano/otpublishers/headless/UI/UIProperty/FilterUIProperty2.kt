// Stand-in for the consent-management SDK core (not in the repo, not served):
// a font property (the configuration's font name, style, family and size).
package com.lansano.otpublishers.headless.UI.UIProperty

import android.graphics.Typeface
import android.widget.TextView

class FilterUIProperty2 {
    var otFontFamily: String? = null
    var fontWeight: Int = -1
    var fontFamily: String? = null
    var fontSize: String? = null

    companion object {
        /** The typeface style to use: [style], or the view's current style when none is set (-1). */
        @JvmStatic
        fun resolveStyle(style: Int, view: TextView): Int =
            if (style != -1) style else view.typeface?.style ?: Typeface.NORMAL
    }
}
