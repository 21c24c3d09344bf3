package app.render

import android.graphics.Color
import android.util.Log
import com.lansano.otpublishers.headless.Internal.Log.OTLogger

/** Colour and error helpers of the consent screens' rendering. */
object RenderHelpers {
    /** The colour [color] names, or [defaultColor] when it is null, empty or not a colour. */
    @JvmStatic
    fun parseColorOrDefault(defaultColor: Int, color: String?): Int =
        if (color.isNullOrEmpty()) defaultColor
        else try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            defaultColor
        }

    @JvmStatic
    fun parseColorOr(defaultColor: Int, color: String?): Int = parseColorOrDefault(defaultColor, color)

    /** Logs message followed by the error's message under tag. */
    @JvmStatic
    fun logError(error: Throwable, message: String, tag: String) {
        OTLogger.b(tag, Log.ERROR, message + error.message)
    }
}
