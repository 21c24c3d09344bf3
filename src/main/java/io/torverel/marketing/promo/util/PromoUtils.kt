package io.torverel.marketing.promo.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.widget.ImageView
import io.torverel.marketing.promo.model.ImageInfo

/** Opens the URL in the browser; nothing happens when no app can open it. */
fun openInBrowser(context: Context, url: String) {
    try {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: ActivityNotFoundException) {
        // No browser
    }
}

/**
 * Keeps room for the image at the screen's width before it has loaded, using the image's own
 * aspect ratio; nothing is set without a width and height.
 */
fun ImageView.setupMinHeightForImage(image: ImageInfo) {
    val width = image.width ?: return
    val height = image.height ?: return
    if (width <= 0 || height <= 0) return
    val screenWidth = resources.displayMetrics.widthPixels
    minimumHeight = screenWidth * height / width
}

/** A colour string such as "#FF0000"; black when it does not parse. */
fun String.toColor(): Int = try {
    Color.parseColor(trim())
} catch (e: IllegalArgumentException) {
    Color.BLACK
} catch (e: IndexOutOfBoundsException) {
    Color.BLACK
}
