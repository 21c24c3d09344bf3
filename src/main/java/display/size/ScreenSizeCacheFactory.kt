/*
 * Builds a square size from the display's longer side, so the result is the same in portrait and
 * landscape. The request is not read, and two factories compare equal when they hold equal
 * contexts.
 */
package display.size

import android.content.Context
import kotlin.math.max
import sizing.SizeRequest

internal class ScreenSizeCacheFactory(private val context: Context) : SizeResolver {

    override fun createCache(request: SizeRequest): Any {
        val displayMetrics = context.resources.displayMetrics
        // On a 1080 by 2400 display, both dimensions become 2400.
        val widthAndHeight = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val observer = LoadedStateObserver(widthAndHeight)
        return Size2(observer, observer)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is ScreenSizeCacheFactory && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
