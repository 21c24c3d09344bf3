/*
 * Shows the what's-new dialog, which is sized in onStart and wired in onViewCreated. In portrait
 * it spans the screen width less a 20 dp margin, and in landscape it wraps its content. Both
 * buttons dismiss it without checking saved state, and the OK button first opens the stats screen
 * scrolled to the bottom.
 */
package com.telvorix.whatsnew

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.telvorix.solitairesdk.activities.StatsFragmentActivity
import com.telvorix.solitairesdk.utils.Utils

class WhatsNewPopup : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_widget_popup, container, false)

    override fun onStart() {
        super.onStart()
        // The width is recomputed on each onStart, so it follows the orientation current at that
        // moment.
        val displayWidth = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams.WRAP_CONTENT
        } else {
            // API 30 and up read the window bounds, while older versions fill DisplayMetrics from
            // the default display. Without an activity, both paths give a width of 0.
            val width = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity?.windowManager?.currentWindowMetrics?.bounds?.width() ?: 0
            } else {
                val displayMetrics = DisplayMetrics()
                activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                displayMetrics.widthPixels
            }
            width - Utils.dpToPx(context, 20)
        }
        dialog?.window?.apply {
            setLayout(
                displayWidth,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // This drawable replaces the window's default dialog background.
            setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_whatsnew_popup))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val closeButton = view.findViewById<ImageButton>(R.id.closeWidgetPopup)
        closeButton.setOnClickListener { dismissAllowingStateLoss() }
        val mainMenuButton = view.findViewById<Button>(R.id.okButton)
        mainMenuButton.setOnClickListener {
            startActivity(Intent(context, StatsFragmentActivity::class.java).putExtra("scrollToBottom", true))
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val ID = "whats_new"
        fun show(activity: AppCompatActivity) {
            // Allowing state loss lets show run after the activity has saved its state, but the
            // transaction may then be dropped on restore.
            activity.supportFragmentManager.beginTransaction()
                .add(WhatsNewPopup(), ID)
                .commitAllowingStateLoss()
        }
    }
}
