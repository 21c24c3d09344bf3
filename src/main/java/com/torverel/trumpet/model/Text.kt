/*
 * Pairs a string to display with an optional text color.
 */
package com.torverel.trumpet.model

data class Text(
    val text: String,
    val textColor: Color?
)
