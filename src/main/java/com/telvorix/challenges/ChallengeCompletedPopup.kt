/*
 * Shows a full-screen dialog that congratulates the player for a month and has a close button that
 * dismisses it. The companion's show stores the month number in the fragment arguments.
 * onViewCreated reads it back through the month property to fill in the message.
 */
package com.telvorix.challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

class ChallengeCompletedPopup : DialogFragment() {
    /**
     * Without arguments this falls back to month 1, and Month.of throws for any value outside 1 to
     * 12.
     */
    private val month get() = Month.of(arguments?.getInt(MONTH) ?: 1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.challenge_completed_popup, container, false)
    }

    override fun onStart() {
        super.onStart()

        // This runs in onStart because the dialog window exists by then. The layout fills the
        // screen and the drawable replaces the default window background.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        context?.let {
            dialog?.window?.setBackgroundDrawable(
                ContextCompat.getDrawable(it, R.drawable.empty_box)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageButton>(R.id.close_button)
            .setOnClickListener { onCloseButtonClicked() }
        // The month name is localized in full form, so month 3 becomes March in an English locale.
        view.findViewById<TextView>(R.id.congratulations_message).text = getString(
            R.string.congratulations_following_seconds,
            month.getDisplayName(TextStyle.FULL, Locale.getDefault())
        )
    }

    private fun onCloseButtonClicked() {
        dismissAllowingStateLoss()
    }

    companion object {
        private const val MONTH = "month"
        public fun show(activity: AppCompatActivity, month: Int) {
            val popup = ChallengeCompletedPopup()
            popup.arguments = bundleOf(MONTH to month)
            activity.supportFragmentManager.beginTransaction()
                .add(popup, "challenge_completed")
                .commitAllowingStateLoss()
        }
    }
}
