package com.torverel.trumpet.model

/**
 * Unlike Text, this color is declared non-null.
 */
data class TextConfig(
    val textColor: Color
)
