/*
 * Holds the rating pre-prompt's root layout and four views, all passed in ready-made, so callers
 * reach them as typed fields.
 */
package app.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import io.torverel.app.review.util.CustomRatingBar

/** Binding of layout dialog_rate, the rating pre-prompt. */
class BelneBexDialogBinding(
    private val rootView: ConstraintLayout,
    val tvNotNow: TextView,
    val tvRate: TextView,
    val rb: CustomRatingBar,
    val tvTitle: TextView,
) : ViewBinding {
    /**
     * Returns the root given to the constructor.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
