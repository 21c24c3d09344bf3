/*
 * Feature row model, with title, subtitle and image all declared non-null.
 */
package io.torverel.marketing.promo.model

data class Feature(
    val title: String,
    val subtitle: String,
    val image: ImageInfo
)
