package app.review

/** Keeps the review configurations for casual and power users together. */
data class FullConfig(val casualUserConfig: ReviewConfig, val powerUserConfig: ReviewConfig)
