/*
 * Holds a single color string, declared non-nullable in Kotlin.
 */
package io.torverel.marketing.promo.model

data class ColorContainer(
    val color: String
)
