package com.torverel.trumpet.model

import com.google.gson.annotations.SerializedName

/**
 * The kind of content a promo carries; with the target app it picks the default CTA text.
 */
enum class ContentType {
    @SerializedName("evergreen") EVERGREEN,
    @SerializedName("promotion") PROMOTION
}
