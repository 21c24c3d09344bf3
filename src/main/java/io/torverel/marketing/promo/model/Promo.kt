package io.torverel.marketing.promo.model

import com.google.gson.Gson

/**
 * The promo read from its JSON config. Only id and title are declared non-null; every other part
 * may be missing and its view is then hidden or left as laid out.
 */
data class Promo(
    val id: String,
    val campaignName: String?,
    val backgroundGradient: Gradient?,
    val header: Image?,
    val close: Button?,
    val restore: Button?,
    val title: Text,
    val subtitle: Text?,
    val features: List<Feature>?,
    val bottomContainer: ColorContainer?,
    val promoTitle: Text?,
    val promoSubtitle: Text?,
    val promoSubtitleRegularPrice: Text?,
    val promoSubtitlePromoPrice: Text?,
    val promoProduct: PromoProduct?,
    val promoButton: Button?,
    val legalInfo: Text?,
    val legalInfoLinks: Text?,
    val termsOfService: Link?,
    val privacyPolicy: Link?,
    val onCloseIvoryEvent: String?
) {
    companion object {
        /** Null for malformed JSON or JSON without an id or title. */
        fun fromJson(json: String): Promo? = try {
            Gson().fromJson(json, Promo::class.java)?.takeIf {
                @Suppress("SENSELESS_COMPARISON")
                it.id != null && it.title != null
            }
        } catch (e: Exception) {
            null
        }
    }
}
