/*
 * Holds one screen's size in pixels and dp, plus its density values.
 */
package io.cloudx.sdk.internal.screen

internal data class ScreenInfo(
    val widthPx: Int,
    val heightPx: Int,
    val widthDp: Int,
    val heightDp: Int,
    val densityDpi: Int,
    val density: Float,
)
