package com.torverel.trumpet.model

/**
 * The image model representation.
 *
 * @property url The resource url of the image.
 */
@JvmInline
value class Image(val url: String)
