/*
 * Wraps a captured view as a one-argument function: cases 0 and 1 forward to Gn, and any other
 * case places the view in a new FrameLayout.
 */
package app.dispatch4

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.inmobi.media.Gn
import com.inmobi.media.ki

class ViewWrapFunction(val view: View, val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (caseId) {
        0 -> Gn.b(view, arg as ki)
        1 -> Gn.a(view, arg as ki)
        else -> {
            val context = arg as Context
            FrameLayout(context).apply {
                // Both -1 values are MATCH_PARENT, so the view fills the frame.
                addView(view, ViewGroup.LayoutParams(-1, -1))
            }
        }
    }
}
