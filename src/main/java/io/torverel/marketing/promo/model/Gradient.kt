/*
 * Two-stop gradient given as top and bottom color strings, and either one may be null.
 */
package io.torverel.marketing.promo.model

data class Gradient(
    val topColor: String?,
    val bottomColor: String?
)
