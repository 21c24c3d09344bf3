package com.torverel.trumpet.model

/**
 * The Trumpet expanded message configuration object. This object can be used to configure
 * the look of different elements in the expanded message.
 *
 * @property title The configuration for the title element.
 * @property subtitle The configuration for the subtitle element.
 * @property message The configuration for the message text element.
 * @property ctaButton The configuration for the CTA button element.
 */
data class ExpandedConfig(
    val title: TextConfig,
    val subtitle: TextConfig,
    val message: TextConfig,
    val ctaButton: CtaButtonConfig
)
