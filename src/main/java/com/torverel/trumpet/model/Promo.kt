/*
 * Holds one promo's full content: targeting filters, layout, target app, images, texts, button and
 * expanded view, with filters, subtitle and icon declared optional.
 */
package com.torverel.trumpet.model

data class Promo(
    val id: String,
    val filters: Filters?,
    val templateId: Template,
    val contentType: ContentType,
    val targetAppAndroid: TargetApp,
    val backgroundImage: Image,
    val title: Text,
    val subtitle: Text?,
    val icon: Image?,
    val ctaButton: CTAButton,
    val expanded: ExpandedMessage
)
