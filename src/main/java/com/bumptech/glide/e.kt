package com.bumptech.glide

import android.widget.TextView
import io.ktor.http.HeaderValueParam

/** Merged helper. Here only the header-parameter helpers that c_2.x parses content types with. */
object e {
    /** Adds the parameter named by text[start, end) (trimmed) with value, unless the name is empty. */
    @JvmStatic
    fun A(parameters: Lazy<ArrayList<HeaderValueParam>>, text: String, start: Int, end: Int, value: String) {
        val name = D(start, end, text)
        if (name.isEmpty()) {
            return
        }
        parameters.value.add(HeaderValueParam(name, value))
    }

    /** text[start, end) without surrounding whitespace. */
    @JvmStatic
    fun D(start: Int, end: Int, text: String): String = text.substring(start, end).trim()

    /** Restyles the view's own typeface with [style] (the consent screens' last font fallback). */
    @JvmStatic
    fun h(style: Int, view: TextView) = StringUtils.applyTypefaceStyle(style, view)

    /** Logs message and value, and returns a builder that starts with prefix (Helper.c_2.p). */
    @JvmStatic
    fun g(priority: Int, message: String, value: String?, tag: String, prefix: String): StringBuilder =
        com.lansano.otpublishers.headless.Internal.Helper.c_2.p(priority, message, value, tag, prefix)
}
