/*
 * Combines a required text color with an optional Android Typeface font.
 */
package com.torverel.trumpet.model

import android.graphics.Typeface

data class TextConfig(
    val textColor: Color,
    val font: Typeface?
)
