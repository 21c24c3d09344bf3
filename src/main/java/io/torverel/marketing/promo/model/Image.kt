/*
 * Image model with an optional color and an optional layout type string.
 */
package io.torverel.marketing.promo.model

data class Image(
    val image: ImageInfo,
    val color: String?,
    val type: String?
) {
    companion object {
        /**
         * type is expected to hold one of these strings.
         */
        enum class Type(val value: String) {
            PADDING("padding"),
            FULL_BLEED("full-bleed")
        }
    }
}
