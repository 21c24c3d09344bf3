package com.torverel.trumpet.model

/**
 * ExpandedMessage holds the fields of the full message.
 */
data class ExpandedMessage(
    val message: Text,
    val ctaButton: CTAButton?,
    val title: Text?,
    val subtitle: Text?,
    val icon: Image?,
    val backgroundImage: Image?
)
