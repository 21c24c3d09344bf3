// Stand-in for the consent-management SDK core (not in the repo, not served):
// a font property (style d_3, font name e, family b, size c).
package com.lansano.otpublishers.headless.UI.UIProperty

import android.graphics.Typeface
import android.widget.TextView

class e {
    @JvmField var b: String? = null
    @JvmField var c: String? = null
    @JvmField var d_3: Int = -1
    @JvmField var e: String? = null

    companion object {
        /** The typeface style to use: [style], or the view's current style when none is set (-1). */
        @JvmStatic
        fun a(style: Int, view: TextView): Int =
            if (style != -1) style else view.typeface?.style ?: Typeface.NORMAL
    }
}
