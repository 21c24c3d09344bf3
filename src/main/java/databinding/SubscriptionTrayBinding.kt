/*
 * Holds the subscription tray's title, its two option rows, the try-it-now button with the text
 * under it, and the disclaimer, privacy policy and not-now texts. bind looks each one up by id
 * under the given view, which becomes the root.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torverel.billing.R
import com.torverel.billing.view.SubscriptionOptionView

/** Binding of layout subscription_tray, inflated into the SubscriptionTrayView that owns it. */
class SubscriptionTrayBinding(
    private val rootView: View,
    val titleTextview: TextView,
    val optionViewFirst: SubscriptionOptionView,
    val optionViewSecond: SubscriptionOptionView,
    val tryItNowButton: TextView,
    val textUnderTryItNow: TextView,
    val subscribeDisclaimerTextview: TextView,
    val privacyPolicyTextview: TextView,
    val textNotNow: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The arguments are positional, so their order must match the constructor's. A missing id
         * makes construction throw, because the properties are non-null.
         */
        @JvmStatic
        fun bind(view: View) = SubscriptionTrayBinding(
            view,
            view.findViewById(R.id.title_textview),
            view.findViewById(R.id.option_view_first),
            view.findViewById(R.id.option_view_second),
            view.findViewById(R.id.try_it_now_button),
            view.findViewById(R.id.text_under_try_it_now),
            view.findViewById(R.id.subscribe_disclaimer_textview),
            view.findViewById(R.id.privacy_policy_textview),
            view.findViewById(R.id.text_not_now),
        )
    }
}
