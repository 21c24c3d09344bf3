package com.bumptech.glide

import android.graphics.Typeface
import android.widget.TextView

/** Text helpers of the consent screens. */
object StringUtils {
    /** Restyles the view's own typeface with [style] (the consent screens' last font fallback). */
    @JvmStatic
    fun applyTypefaceStyle(style: Int, view: TextView) {
        view.typeface = Typeface.create(view.typeface, style)
    }
}
