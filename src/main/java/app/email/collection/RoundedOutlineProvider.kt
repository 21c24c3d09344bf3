package app.email.collection

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import io.torverel.email.collection.R

/**
 * Clips the email collection container: kind 0 (the bottom sheet of PRE_DISCOUNT) rounds only the
 * top corners, any other kind (the IN_APP_DIALOG card) rounds all four.
 */
class RoundedOutlineProvider(private val view: View, private val kind: Int) : ViewOutlineProvider() {
    override fun getOutline(v: View, outline: Outline) {
        val radius = view.resources.getDimension(R.dimen.ec_corner_radius)
        // The bottom edge is pushed below the view so its rounded corners are clipped away.
        val extra = if (kind == 0) radius.toInt() else 0
        outline.setRoundRect(0, 0, v.width, v.height + extra, radius)
    }
}
