package utils

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

object DimenUtils {
    /** Converts [dp] to whole pixels at the screen density of [context]. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()
}

/** [value] dp in whole pixels. */
fun Context.dp(value: Float): Int = DimenUtils.dpToPx(this, value)
