/*
 * Gson model for a promo button: label, colors, optional image, gradient, corner radius and tap
 * behaviour. Where @SerializedName is present, the JSON key differs from the Kotlin property name.
 */
package io.torverel.marketing.promo.model

import com.google.gson.annotations.SerializedName

data class Button(
    val action: String?,
    val actionUrl: String?,
    val text: String?,
    @SerializedName("color")
    val textColor: String?,
    val image: ImageInfo?,
    @SerializedName("buttonColor")
    val backgroundColor: String?,
    val backgroundGradient: Gradient?,
    val cornerRadius: Int?
) {
    companion object {
        /**
         * value holds the strings the action field is expected to carry.
         */
        enum class Action(val value: String) {
            OPEN_URL("openUrl"),
            PURCHASE_PRODUCT("openPaymentTray")
        }
    }
}
