package com.torverel.trumpet.model

import android.graphics.Typeface

/**
 * The default look of a CTA button.
 *
 * @property textColor The colour of the label.
 * @property backgroundColor The tint of the button.
 * @property text The default labels, by target app, content type and subscriber state.
 * @property font The typeface of the label; null keeps the layout's.
 */
data class CtaButtonConfig(
    val textColor: Color,
    val backgroundColor: Color,
    val text: CtaTextConfig,
    val font: Typeface?
)
