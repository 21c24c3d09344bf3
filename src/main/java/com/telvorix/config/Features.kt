package com.telvorix.config

import com.telvorix.solitairesdk.activities.ConfigHolder

/**
 * Centralised feature flags.
 */
object Features {

    /**
     * All four flags below negate this one value, read fresh on each call, so they always agree
     * with each other.
     */
    private fun isAmazon() = ConfigHolder.getConfig().isUseAmazon

    /** Upsell UI; disabled on Amazon. */
    @JvmStatic
    fun upsellsEnabled() = !isAmazon()

    /** In-app review prompt; disabled on Amazon. */
    fun appReviewEnabled() = !isAmazon()

    /** Email collection popup; disabled on Amazon. */
    fun emailCollectionEnabled() = !isAmazon()

    /** Marketing promo; disabled on Amazon. */
    fun marketingPromoEnabled() = !isAmazon()
}
