// Stand-in for the consent-management SDK core (not in the repo, not served):
// a font property: the configuration's font name (otFontFamily, fontName), style (fontWeight,
// fontStyle), family and size.
package com.lansano.otpublishers.headless.UI.UIProperty

import android.graphics.Typeface
import android.widget.TextView

class FilterUIProperty2(
    val otFontFamily: String? = null,
    val fontWeight: Int = -1,
    val fontFamily: String? = null,
    val fontSize: String? = null
) {
    val fontName: String? get() = otFontFamily
    val fontStyle: Int get() = fontWeight

    companion object {
        /** The typeface style to use: [style], or the view's current style when none is set (-1). */
        @JvmStatic
        fun resolveStyle(style: Int, view: TextView): Int =
            if (style != -1) style else view.typeface?.style ?: Typeface.NORMAL

        @JvmStatic
        fun getTypefaceStyle(style: Int, view: TextView): Int = resolveStyle(style, view)
    }
}
