package com.torverel.trumpet.model

/**
 * The Trumpet global configuration object. This global configuration object can be used
 * to configure the look of different elements in both the carousel slide
 * set and the expanded message.
 *
 * @property carouselTitle The configuration for the carousel title.
 * @property title The configuration for the title element in the carousel slide.
 * @property subtitle The configuration for the subtitle element in the carousel slide.
 * @property ctaButton The configuration for the CTA button element in the carousel slide.
 * @property expanded The configuration for the expanded message.
 */
data class GlobalConfig(
    val carouselTitle: TitleConfig,
    val title: TextConfig,
    val subtitle: TextConfig,
    val ctaButton: CtaButtonConfig,
    val expanded: ExpandedConfig
) {

    /**
     * DEFAULT is built once, on first use of the companion, and shared by every caller. The CTA
     * labels and colours are positional arguments, so their order must follow the constructor
     * parameters of CtaTextConfig and CtaButtonConfig. The expanded label list deliberately
     * differs from the carousel list, for example "Upgrade" in third place where the carousel has
     * "Get".
     */
    companion object {
        /**
         * The default global configuration object.
         */
        val DEFAULT = GlobalConfig(
            carouselTitle = TitleConfig("Tips & Deals"),
            title = TextConfig(Color("#FFFFFF"), null),
            subtitle = TextConfig(Color("#FFFFFF"), null),
            ctaButton = CtaButtonConfig(
                Color("#1B155A"),
                Color("#CCFFFFFF"),
                CtaTextConfig(
                    "Read",
                    "Read",
                    "Get",
                    "Read",
                    "Read",
                    "Get",
                    "Get"
                ),
                null
            ),
            expanded = ExpandedConfig(
                title = TextConfig(Color("#4B4F51"), null),
                subtitle = TextConfig(Color("#4B4F51"), null),
                message = TextConfig(Color("#4B4F51"), null),
                ctaButton = CtaButtonConfig(
                    Color("#FFFFFF"),
                    Color("#1B155A"),
                    CtaTextConfig(
                        "Read",
                        "Read",
                        "Upgrade",
                        "Get",
                        "Get",
                        "Get",
                        "Get"
                    ),
                    null
                )
            )
        )
    }
}
