package com.torverel.trumpet.model

/**
 * The default CTA labels. "In app" promos target this app; "cross promo" ones another app.
 */
data class CtaTextConfig(
    val appInAppEvergreenFreeUser: String,
    val appInAppEvergreenSubscriber: String,
    val appInAppPromotionFreeUser: String,
    val crossPromoEvergreenFreeUser: String,
    val crossPromoEvergreenSubscriber: String,
    val crossPromoPromotionFreeUser: String,
    val crossPromoPromotionSubscriber: String
)
