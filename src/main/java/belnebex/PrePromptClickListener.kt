/*
 * Handles the pre-prompt's two buttons. Action 0 opens the store and records the rate tap, and any
 * other value dismisses the dialog as "not now".
 */
package belnebex

import android.content.Context
import android.view.View

import com.bumptech.glide.d

internal class PrePromptClickListener(private val owner: BelneBexDialog, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // openStore sets the dialog's tappedRate flag and dismisses the dialog, so
                // onDismiss does not log a close.
                owner.openStore()
                // Fails if the view model has not been set up yet
                owner.viewModel
                d.a.eventTracker.trackEvent("pre_prompt_rate_clicked", null)
                owner.context?.apply {
                    // Stored only while the dialog still has a context, so the flag and the
                    // timestamp can be skipped silently.
                    getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("hasTappedRate", true).apply()
                    val now = System.currentTimeMillis()
                    getSharedPreferences("data", Context.MODE_PRIVATE).edit().putLong("lastReviewRequestDate", now).apply()
                }
            }
            else -> {
                // tappedRate stays false here, so onDismiss also logs pre_prompt_close after this
                // dismissal.
                owner.dismissAllowingStateLoss()
                d.a.eventTracker.trackEvent("pre_prompt_not_now_clicked", null)
            }
        }

    }
}
