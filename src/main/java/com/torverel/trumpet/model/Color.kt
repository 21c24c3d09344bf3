package com.torverel.trumpet.model

/**
 * A colour as the JSON gives it, a "#RRGGBB" or "#AARRGGBB" string.
 *
 * @property value The colour string.
 */
@JvmInline
value class Color(val value: String) {
    val colorInt: Int
        get() = android.graphics.Color.parseColor(value)
}
