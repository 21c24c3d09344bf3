package io.torverel.marketing.promo.model

/**
 * A text with its colour; backgroundColor is only drawn behind the promo title.
 */
data class Text(
    val text: String?,
    val color: String?,
    val backgroundColor: String?
)
