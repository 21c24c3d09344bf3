/*
 * Holds only a title string, without the color that Text carries.
 */
package com.torverel.trumpet.model

data class TitleConfig(
    val text: String
)
