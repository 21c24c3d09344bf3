package io.torverel.marketing.promo.model

/**
 * The product the promo sells and the discount its texts state.
 */
data class PromoProduct(
    val productId: String?,
    val discountPercentage: Int?
)
