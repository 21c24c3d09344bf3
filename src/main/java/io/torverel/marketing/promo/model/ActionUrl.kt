/*
 * Gson model for a link, filled from the JSON key "android" and possibly null.
 */
package io.torverel.marketing.promo.model

import com.google.gson.annotations.SerializedName

data class ActionUrl(
    @SerializedName("android")
    val url: String?,
)
