/*
 * Handles a tap on one star. It always updates the bar; only when a star listener is set does it
 * notify that listener and log an analytics event. Then, for ratings of three or less, it
 * dismisses the hosting dialog. For higher ratings it opens the store and records that rating was
 * tapped.
 */
package app.session

import android.view.View
import com.bumptech.glide.d
import io.torverel.app.review.util.CustomRatingBar
import androidx.fragment.app.FragmentManager
import belnebex.BelneBexDialog

class StarRatingClickListener(
    val position: Int,
    val ratingBar: CustomRatingBar
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Star positions are zero-based, ratings start at one.
        val rating = position + 1
        ratingBar.updateRating(rating)
        ratingBar.onStarClickedListener?.let {
            it.onStarClicked(rating)
            // If the analytics wrapper is unset, this throws after the listener has already been
            // notified.
            val analyticsWrapper = d.a
                ?: throw UninitializedPropertyAccessException("lateinit property analyticsWrapper has not been initialized")
            analyticsWrapper.eventTracker
                .trackEvent("pre_prompt_${rating}_star_tapped", null)
            // findFragment throws IllegalStateException if the bar is not inside a fragment.
            val dialog = FragmentManager.findFragment<BelneBexDialog>(ratingBar)
            if (rating <= 3) {
                dialog.dismissAllowingStateLoss()
                return
            }
            dialog.openStore()
            // If the view model is unset, this throws after the store has opened, so the flag is
            // never written.
            if (dialog.viewModel == null) {
                throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
            }
            val context = dialog.context
            // Without a context, the hasTappedRate flag is skipped silently.
            if (context != null) {
                val sharedPreferences = context.getSharedPreferences("data", 0)
                val editor = sharedPreferences.edit()
                editor.putBoolean("hasTappedRate", true)
                editor.apply()
            }
        }
    }
}
