package r

import android.view.View
import com.torverel.trumpet.model.Promo
import com.torverel.trumpet.ui.cell.MessageSmallCellView
import sdk.Trumpet

/**
 * A tap on a cell's CTA button: the cell's listener takes it; without one, the promo's expanded
 * screen opens.
 */
internal class CtaClickListener(
    private val promo: Promo,
    private val onPromoClickListener: MessageSmallCellView.OnPromoClickListener?,
    private val view: MessageSmallCellView,
    @Suppress("UNUSED_PARAMETER") placement: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (onPromoClickListener != null) {
            onPromoClickListener.onPromoClick(promo)
        } else {
            Trumpet.instance(view.context).expand(promo)
        }
    }
}
