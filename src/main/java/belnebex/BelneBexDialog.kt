/*
 * Shows a rating pre-prompt dialog that asks the user to rate the app or to decline. onCreate
 * passes the optional config into a ViewModel, onCreateView inflates and binds the layout, onStart
 * sizes and tints the window, and onViewCreated styles the text, picks the rate-button label and
 * updates display counters in the "data" preferences. Clicks go through PrePromptClickListener,
 * which either calls back into openStore or dismisses the dialog. The tappedRate flag, which
 * openStore sets, decides whether onDismiss logs a close event.
 */
package belnebex

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import app.databinding.BelneBexDialogBinding

import app.notifications.DimensionUtils

import app.review.BelneBexCta

import app.session.StarClickListener

import com.bumptech.glide.d

import io.torverel.app.review.R
import io.torverel.app.review.util.CustomRatingBar

class BelneBexDialog() : DialogFragment() {

    /**
     * Set only when onCreateView finds all four required views. Every later use goes through a
     * null-safe call, so a missing binding skips the styling instead of crashing.
     */
    private var binding: BelneBexDialogBinding? = null

    /**
     * Set by openStore. If it is still false when a real dismissal happens, onDismiss reports that
     * the prompt was closed without rating.
     */
    private var tappedRate: Boolean = false

    internal lateinit var viewModel: BelneBexViewModel

    /**
     * Copied into the view model in onCreate only when it is non-null. The rest of the dialog
     * reads the view model's style, not this field.
     */
    var config: PromptStyle? = null

    internal fun openStore() {
        // Set before the context check, so even an early return counts as a rate tap when
        // onDismiss checks the flag.
        tappedRate = true
        val context = context ?: return

        val appId = d.b_3.appPackage
        val url = "market://details?id=$appId"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val isActivity = context is Activity
        // An activity started from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
        if (!isActivity) intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
        // If no app handles the market: scheme, the same listing opens as a web URL instead. If
        // that also fails, the error is ignored.
        try {
            context.startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            // Fallback to finding the app in Play
            val webUrl = "https://play.google.com/store/apps/details?id=$appId"
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
            if (!isActivity) webIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
            try {
                context.startActivity(webIntent)
            } catch (e: ActivityNotFoundException) {
            }
        }
        // Runs whether or not a store page opened. The state-loss variant avoids an exception if
        // the fragment's state has already been saved.
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(BelneBexViewModel::class.java)
        // The view model outlives configuration changes, so a style set here remains after
        // recreation even though config is a plain field.
        config?.run { viewModel.style = this }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the title bar before the content view is attached.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_rate, null, false)
        // missingId tracks the lookup in progress, so the exception below names the first required
        // view that was not found.
        var missingId = R.id.tv_not_now
        val tvNotNow = ViewBindings.findChildViewById<TextView>(rootView, missingId)
        if (tvNotNow != null) {
            missingId = R.id.tv_rate
            val tvRate = ViewBindings.findChildViewById<TextView>(rootView, missingId)
            if (tvRate != null) {
                missingId = R.id.rb
                val rb = ViewBindings.findChildViewById<CustomRatingBar>(rootView, missingId)
                if (rb != null) {
                    missingId = R.id.tv_title
                    val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, missingId)
                    if (tvTitle != null) {
                        binding = BelneBexDialogBinding(
                            rootView as ConstraintLayout, tvNotNow, tvRate,
                            rb, tvTitle
                        )
                        return rootView
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Returns when the activity is gone (null) or is being recreated, so only a real dismissal
        // is tracked.
        if (activity?.isChangingConfigurations != false) {
            return
        }
        if (!tappedRate) {
            // Fails if the view model has not been set up yet
            viewModel
            d.a.eventTracker.trackEvent("pre_prompt_close", null)
        }
    }

    override fun onStart() {
        super.onStart()
        val screenWidth = resources.displayMetrics.widthPixels
        // Caps the width at 340 dp. For example, if 340 dp converts to 1020 px on a 1080 px wide
        // screen, the width is 1020; on a 720 px wide screen it is 720.
        val width = Math.min(screenWidth, DimensionUtils.dpToPx(requireContext(), 340f))
        dialog?.window?.run {
            setLayout(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val context = requireContext()
            val background = viewModel.style.accentColor
            val d = ContextCompat.getDrawable(context, R.drawable.dialog_background)

            // An accent of -1 leaves the background untinted. Any other color multiplies the
            // drawable's RGB channels, and the color's alpha becomes the drawable's alpha.
            if (background != -1 && d != null) {
                val lighting = LightingColorFilter(background, 0)
                // mutate gives this drawable its own state, so the filter does not change other
                // users of the same resource.
                d.mutate()
                    .colorFilter = lighting
                d.alpha = Color.alpha(background)
            }

            setBackgroundDrawable(d)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            val appInfo = d.b_3
            tvTitle.text = getString(R.string.rate_prompt_dialog_title, appInfo.appName)
            tvTitle.setTextColor(viewModel.style.titleColor)
        }
        binding?.rb?.onStarClickedListener = StarClickListener { starsClicked ->
        }
        binding?.run {
            tvRate.setBackgroundResource(viewModel.style.primaryButtonBackground)
            tvRate.setTextColor(viewModel.style.primaryTextColor)
            // Action 0 makes the listener open the store. Action 1, used for the not-now button
            // below, only dismisses the dialog.
            tvRate.setOnClickListener(PrePromptClickListener(this@BelneBexDialog, 0))
            val context = this@BelneBexDialog.context ?: return
            val coreActionsCount = context.getSharedPreferences("data", Context.MODE_PRIVATE).getLong("coreActionsCount", 0L)
            val configs = d.c_4
            // Use the prompt config whose core-action threshold has been reached
            val promptConfig = if (configs != null) {
                when {
                    // Power users are checked first. With thresholds of 10 and 3, a count of 12
                    // gets the power-user config, 5 gets the casual config and 2 gets none.
                    coreActionsCount >= configs.powerUserConfig.coreActionsCounter -> configs.powerUserConfig
                    coreActionsCount >= configs.casualUserConfig.coreActionsCounter -> configs.casualUserConfig
                    else -> null
                }
            } else {
                null
            }
            // With no matching config, or no configs at all, the default RATE label is used.
            val cta = promptConfig?.prePromptRateCta ?: BelneBexCta.RATE
            // Labels that take a parameter receive the app name as their format argument.
            tvRate.text = if (cta.appendAppNameAsParameter) {
                val appInfo = d.b_3
                getString(cta.stringRes,appInfo.appName)
            } else {
                getString(cta.stringRes)
            }
        }
        binding?.run {
            tvNotNow.setTextColor(viewModel.style.secondaryTextColor)
            tvNotNow.setOnClickListener(PrePromptClickListener(this@BelneBexDialog, 1))
        }

        // Records the session and the core-action count at display time, and increases the show
        // count, for example from 2 to 3.
        context?.apply {
            val currentSession = getSharedPreferences("data", Context.MODE_PRIVATE).getLong("currentSession", 0L)
            getSharedPreferences("data", Context.MODE_PRIVATE).edit().putLong("lastSessionPrePromptWasDisplayed", currentSession).apply()
            val coreActionCount = getSharedPreferences("data", Context.MODE_PRIVATE).getLong("coreActionsCount", 0L)
            getSharedPreferences("data", Context.MODE_PRIVATE).edit().putLong("coreActionCountWhenPrePromptWasTriggered", coreActionCount).apply()
            val showCounter = getSharedPreferences("data", Context.MODE_PRIVATE).getInt("prePromptShowCount", 0) + 1
            getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("prePromptShowCount", showCounter).apply()
        } ?: return
        // Logged only when a context was available to update the counters above.
        d.a.eventTracker.trackEvent("pre_prompt_displayed", null)
    }
}
