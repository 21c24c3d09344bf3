/*
 * Wraps the seven views of one subscription tray option as fields, so callers reach them without
 * looking them up again. bind finds each view by id under the view it is given, and getRoot
 * returns the option layout.
 */
package tray

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.viewbinding.ViewBinding
import com.torverel.billing.R

/** Binding of layout subscription_option, one option of the subscription tray. */
class SubscriptionTrayItemBinding(
    @JvmField val option: LinearLayout,
    @JvmField val checkbox: AppCompatCheckBox,
    @JvmField val title: TextView,
    @JvmField val price: TextView,
    @JvmField val crossedOutPrice: TextView,
    @JvmField val originalPrice: TextView,
    @JvmField val badge: TextView,
) : ViewBinding {
    /**
     * Returns the option LinearLayout that bind found as R.id.option, not the view passed to bind.
     */
    override fun getRoot(): View = option

    companion object {
        /**
         * Each id is searched for within view. If an id is missing, findViewById returns null, and
         * Kotlin's null check on the non-null constructor parameter rejects it here.
         */
        @JvmStatic
        fun bind(view: View) = SubscriptionTrayItemBinding(
            view.findViewById(R.id.option),
            view.findViewById(R.id.checkbox),
            view.findViewById(R.id.title),
            view.findViewById(R.id.price),
            view.findViewById(R.id.crossed_out_price),
            view.findViewById(R.id.original_price),
            view.findViewById(R.id.badge),
        )
    }
}
