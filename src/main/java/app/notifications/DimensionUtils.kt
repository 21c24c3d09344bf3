package app.notifications

import android.content.Context
import android.util.TypedValue

object DimensionUtils {
    /** dp to whole pixels at the context's display density. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
