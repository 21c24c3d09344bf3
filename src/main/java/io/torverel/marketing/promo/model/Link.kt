package io.torverel.marketing.promo.model

/**
 * A legal link: the text shown and the URL opened on a click.
 */
data class Link(
    val text: String?,
    val url: String?
)
