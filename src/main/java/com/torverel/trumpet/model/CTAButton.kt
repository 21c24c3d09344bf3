package com.torverel.trumpet.model

/**
 * The CTA button of a promo. Each field left out falls back to the global configuration.
 */
data class CTAButton(
    val text: String?,
    val textColor: Color?,
    val backgroundColor: Color?
)
