/*
 * Image address with an optional width and height, and any of the three may be null.
 */
package io.torverel.marketing.promo.model

data class ImageInfo(
    val url: String?,
    val width: Int?,
    val height: Int?
)
