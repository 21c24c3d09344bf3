/*
 * Builds and runs an email sign-up form whose layout, colors and analytics depend on a DialogMode
 * and an EmailCollectionConfig. Callers call bind first: it stores both values, then setupView
 * builds the linked opt-in text, picks the layout for PRE_DISCOUNT or IN_APP_DIALOG, applies the
 * configured colors and wires the buttons to skipAction, onSubmit and doNotShowAgain. Each of
 * those paths records a mode-specific analytics event and ends in dismiss, which hides the
 * keyboard and dispatches a closed event. onSubmit first validates the address, and only a valid
 * one is stored as submitted and dispatched. The attach and detach callbacks add and remove a
 * layout listener on the window's decor view, and a keyboard request made before attachment waits
 * until attach.
 */
package io.torverel.email.collection.ui

import email.analytics.AnalyticsHolder
import app.email.collection.AnalyticsProvider2
import app.email.collection.CallbackLambda
import app.email.collection.ClosedEventEmitter
import app.email.collection.EmailSubmittedLambda
import app.email.collection.EmailTextWatcher
import app.email.collection.LinkClickableSpan
import app.email.collection.RoundedOutlineProvider
import email.model.DialogMode
import email.model.EmailCollectionConfig
import databinding.EmailCollectionBinding
import analytics.events.ListenerDispatcher
import io.torverel.email.collection.R
import keyboard.KeyboardHelper
import app.notifications.ViewTreeListener

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.util.PatternsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import android.view.inputmethod.InputMethodManager

/**
 * The binding is inflated into this layout while the object is constructed, so every child view
 * exists before bind runs. The color fields start from resources and are replaced by the config in
 * setupView.
 */
class MM_EmailCollectionView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Read from a boolean resource on first use, so its value can differ by device configuration.
     * Only the PRE_DISCOUNT layout reads it, to choose the compact header.
     */
    private val isCompact by lazy { context.resources.getBoolean(R.bool.ec_is_compact) }

    /**
     * Exposed as the Lazy object itself rather than a delegated value, so readers must use .value;
     * the resource is read on first access.
     */
    internal val collapseImageOnKeyboard = lazy { context.resources.getBoolean(R.bool.ec_collapse_image_on_keyboard) }

    private val keyboardHelper by lazy { KeyboardHelper() }

    /**
     * The provider's result is cast on first access, so a different type throws ClassCastException
     * at the first analytics call, not at construction.
     */
    private val analyticsWrapper by lazy { AnalyticsProvider2.analyticsWrapperProvider() as AnalyticsHolder }

    /**
     * Null until bind runs. With a null mode, setupView keeps the inflated layout and every
     * analytics when-block records nothing.
     */
    internal var uiType: DialogMode? = null
    /**
     * Null until bind runs. While it is null, setupView skips all color and keyboard handling, and
     * onSubmit shows no toast.
     */
    internal var config: EmailCollectionConfig? = null

    /**
     * Set when the config asks for the keyboard but the view is not attached yet.
     * onAttachedToWindow consumes it and clears it, so the request fires at most once per setting.
     */
    internal var showKeyboardOnAttach = false

    internal val binding: EmailCollectionBinding = EmailCollectionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Every read compares with == true, so null is treated the same as disabled.
     */
    internal var submitEnabled: Boolean? = null

    /**
     * These defaults come from color resources. When a config is bound, setupView replaces all six
     * with the config's colors before any view is tinted.
     */
    private var primaryColor = getColorCompat(R.color.ec_color_primary)
    private var errorColor = getColorCompat(R.color.ec_color_error)

    private var defaultTint = getColorCompat(R.color.ec_color_default_tint)
    private var enabledColor = getColorCompat(R.color.ec_color_enabled_destructive_text)
    private var inactiveTint = getColorCompat(R.color.ec_color_inactive_tint)
    private var disabledColor = getColorCompat(R.color.ec_color_enabled_destructive_text)

    @ColorInt
    private fun getColorCompat(@ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    /**
     * Order matters here. The layout branch sets the header image's visibility before the config
     * block reads topRight.isVisible to choose the close icon's tint, so moving the config block
     * first would use the inflated visibility instead.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    private fun setupView(handleShowKeyboardWhenStarted: Boolean) {

        // All three sizes come from getDimensionPixelSize, which is why the unit is pixels. The
        // error text shrinks from the max size toward the min size in steps of the granularity
        // until it fits.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.emailErrorText,
            resources.getDimensionPixelSize(R.dimen.ec_error_min_text_size),
            resources.getDimensionPixelSize(R.dimen.ec_error_max_text_size),
            resources.getDimensionPixelSize(R.dimen.ec_error_text_auto_size_step_granularity),
            TypedValue.COMPLEX_UNIT_PX
        )

        val terms = context.resources.getString(R.string.ec_p_terms_of_use)
        val privacy = context.resources.getString(R.string.ec_p_privacy_policy)
        // Each link label is wrapped in its own pair of identical tokens, so the span loop below
        // can find where each label begins and ends. The format string's first argument is the
        // privacy label and its second is the terms label.
        val fullText = context.resources.getString(
            R.string.ec_optin_recipients_text,
            ("[token-privacy-link]$privacy[token-privacy-link]"),
            ("[token-terms-link]$terms[token-terms-link]")
        )

        // These spans are paired by index with the tokens array: index 0 is privacy and index 1 is
        // terms.
        val privacyClick = LinkClickableSpan(this, 0)
        val termsClick = LinkClickableSpan(this, 1)

        with(binding.optInCheckbox) {
            // Clickable spans only receive taps when the TextView uses LinkMovementMethod.
            movementMethod = LinkMovementMethod.getInstance()

            val tokens = arrayOf<String>("[token-privacy-link]", "[token-terms-link]")
            val clicks = arrayOf(arrayOf<CharacterStyle>(privacyClick), arrayOf<CharacterStyle>(termsClick))

            // Applies the spans to the text between each pair of tokens, then strips the tokens.
            val span = SpannableStringBuilder(fullText)
            // Worked example with "Read [token-privacy-link]Policy[token-privacy-link]." The token
            // is 20 characters long, so start=5, end=25 and endToken=31. The span covers 25..31,
            // which is "Policy". The closing token (31..51) is deleted, then the opening token
            // (5..25). "Policy" moves to 5..11, and its span moves with it. The next search finds
            // no closing token, so endToken is -1 and the loop ends.
            tokens.indices.forEach { tokenIndex ->
                val token = tokens[tokenIndex]
                var start = span.indexOf(token)
                var end = start + token.length
                var endToken = span.indexOf(token, end)
                while (end > -1 && endToken > -1) {
                    clicks[tokenIndex].forEach { click ->
                        span.setSpan(click, end, endToken, 0)
                    }
                    // The closing token is deleted first because it sits after the opening token.
                    // Deleting the opening token first would shift endToken and make this delete
                    // hit the wrong range.
                    span.delete(endToken, endToken + token.length)
                    span.delete(end - token.length, end)
                    start = span.indexOf(token)
                    end = start + token.length
                    endToken = span.indexOf(token, end)
                }
            }

            // BufferType.SPANNABLE keeps the click spans on the text that is displayed.
            setText(span, TextView.BufferType.SPANNABLE)
        }

        binding.dontShowAgainButton.apply {
            // Shown only for PRE_DISCOUNT and for a null mode. The OR keeps the existing paint
            // flags and adds the underline.
            isVisible = uiType !in setOf(DialogMode.ONBOARDING, DialogMode.IN_APP_DIALOG)
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // This local copy shadows the property; all the aliases below refer to views in the same
        // binding.
        val binding = binding
        val featuresEmailContainerSpace = binding.spacerFeaturesEmailContainer
        val detailTextSpace = binding.spacerTitleFeatures
        val rowContainer = binding.featuresContainer
        val dismissImage = binding.closeButton
        val dismissText = binding.skipButton
        val imageHeader = binding.mainImage
        val titleSubtitleSpace = binding.spacerMainImageTitle
        val title = binding.title
        val container = binding.container
        val subtitle = binding.subtitle
        val topRight = binding.headerImage
        val inputField = binding.emailEditText
        val subtitle2 = binding.submitButton2
        val submit = binding.submitButton
        val imageFeatures2 = binding.spacerBottom
        val optIn = binding.optInCheckbox
        val dontShowAgainButton = binding.dontShowAgainButton

        // Only PRE_DISCOUNT and IN_APP_DIALOG change the inflated layout. ONBOARDING and a null
        // mode leave it as it is.
        when (uiType) {
            // PRE_DISCOUNT lays the container out as a content-height sheet pinned to the bottom
            // of this FrameLayout.
            DialogMode.PRE_DISCOUNT -> {
                (container.layoutParams as FrameLayout.LayoutParams).apply {
                    height = LayoutParams.WRAP_CONTENT
                    gravity = Gravity.BOTTOM
                }.also { container.layoutParams = it }

                container.apply {
                    // clipToOutline makes the container's children clip to whatever outline the
                    // provider returns.
                    clipToOutline = true
                    outlineProvider = RoundedOutlineProvider(this, 0)

                    // Start, top and end padding stay as they were; only the bottom padding is
                    // replaced.
                    setPaddingRelative(
                        paddingStart,
                        paddingTop,
                        paddingEnd,
                        resources.getDimensionPixelSize(R.dimen.ec_bottomsheet_padding_bottom)
                    )
                }

                // In compact mode both header images and the spacer under them are hidden. The
                // title gets its own top margin to make up for the missing spacer.
                if (isCompact) {
                    topRight.isVisible = false
                    imageHeader.isVisible = false
                    titleSubtitleSpace.isVisible = false

                    (title.layoutParams as MarginLayoutParams).apply {
                        topMargin = resources.getDimensionPixelSize(
                            R.dimen.ec_bottomsheet_compact_title_margin_top
                        )
                    }.also { title.layoutParams = it }
                } else {
                    topRight.isVisible = true
                }
                dismissText.isVisible = false
                dismissImage.isVisible = true
                rowContainer.isVisible = false
                detailTextSpace.isVisible = false

                (imageHeader.layoutParams as MarginLayoutParams).apply {
                    height = resources.getDimensionPixelSize(R.dimen.ec_bottomsheet_bg_height)
                    topMargin = resources.getDimensionPixelSize(R.dimen.ec_bottomsheet_bg_margin_top)
                }.also { imageHeader.layoutParams = it }

                title.setText(R.string.ec_title_compact)

                // One gap dimension sets the height of both the title spacer and the spacer above
                // the email container.
                resources.getDimensionPixelSize(R.dimen.ec_bottomsheet_title_gap).let { titleTopMarginHeight ->
                    titleSubtitleSpace.updateLayoutParams { height = titleTopMarginHeight }
                    featuresEmailContainerSpace.updateLayoutParams { height = titleTopMarginHeight }
                }

                (optIn.layoutParams as MarginLayoutParams).apply {
                    topMargin = resources.getDimensionPixelSize(R.dimen.ec_optin_margin_top)
                }.also { optIn.layoutParams = it }

                (dontShowAgainButton.layoutParams as MarginLayoutParams).apply {
                    topMargin = dontShowAgainButton.resources.getDimensionPixelSize(R.dimen.ec_just_skip_margin_top)
                }.also { dontShowAgainButton.layoutParams = it }
                // In this mode the dont-show-again button stays visible, so it gets its own margin
                // and label.
                dontShowAgainButton.setText(R.string.ec_skip_for)
            }

            // IN_APP_DIALOG centers a content-height card with horizontal margins. It hides the
            // main image, the feature rows and the dont-show-again button, and swaps submitButton
            // for submitButton2.
            DialogMode.IN_APP_DIALOG -> {
                val marginHorizontal = resources.getDimensionPixelSize(R.dimen.ec_normal_margin_horizontal)
                val marginZero = resources.getDimensionPixelSize(R.dimen.ec_zero_margin)

                (container.layoutParams as FrameLayout.LayoutParams).apply {
                    height = LayoutParams.WRAP_CONTENT
                    gravity = Gravity.CENTER
                    marginStart = marginHorizontal
                    marginEnd = marginHorizontal
                }.also { container.layoutParams = it }

                container.apply {
                    clipToOutline = true
                    outlineProvider = RoundedOutlineProvider(
                        container,
                        1
                    )

                    setPaddingRelative(
                        paddingStart,
                        paddingTop,
                        paddingEnd,
                        resources.getDimensionPixelSize(R.dimen.ec_normal_bg_padding_bottom)
                    )
                }

                dismissText.isVisible = false
                dismissImage.isVisible = true
                imageHeader.isVisible = false
                subtitle.isVisible = true
                submit.isVisible = false
                subtitle2.isVisible = true
                rowContainer.isVisible = false
                imageFeatures2.isVisible = true
                dontShowAgainButton.isVisible = false

                val titleTopMarginHeight = resources.getDimensionPixelSize(R.dimen.ec_normal_mini_title_margin)
                titleSubtitleSpace.updateLayoutParams { height = titleTopMarginHeight }

                title.setText(R.string.ec_title_normal)
                // The lambda parameter shadows the outer titleTopMarginHeight, so both spacers
                // here get the normal title margin, not the mini title margin used above.
                resources.getDimensionPixelSize(R.dimen.ec_normal_title_margin_top).let { titleTopMarginHeight ->
                    detailTextSpace.updateLayoutParams { height = titleTopMarginHeight }
                    featuresEmailContainerSpace.updateLayoutParams { height = titleTopMarginHeight }
                }

                (inputField.layoutParams as MarginLayoutParams).apply {
                    marginStart = marginZero
                    marginEnd = marginZero
                }.also { inputField.layoutParams = it }

                val emailTextMarginTop =
                    resources.getDimensionPixelSize(R.dimen.ec_normal_email_container_margin_top)
                (optIn.layoutParams as MarginLayoutParams).apply {
                    marginStart = emailTextMarginTop
                    marginEnd = marginZero
                }.also { optIn.layoutParams = it }
            }

            else -> {}
        }

        // The rest of the styling runs only when a config is bound. Without one, the resource
        // colors and the inflated fonts stay as they are.
        val set = config
        if (set != null) {
            set.settings.let {
                primaryColor = it.secondaryTextColor
                errorColor = it.errorColor

                defaultTint = it.submitEnabledTintColor
                enabledColor = it.submitEnabledTextColor
                inactiveTint = it.submitDisabledTintColor
                disabledColor = it.submitDisabledTextColor

                container.setBackgroundColor(it.backgroundColor)
                topRight.imageTintList = ColorStateList.valueOf(it.headerTintColor)

                applyTypeface(dismissText, null)
                dismissText.setTextColor(it.secondaryTextColor)

                // Only START or END is applied, combined with TOP; any other value keeps the
                // gravity from the layout. The cast requires the skip button's parent to use
                // FrameLayout params.
                if (Gravity.START == it.skipButtonGravity || Gravity.END == it.skipButtonGravity) {
                    (dismissText.layoutParams as LayoutParams).gravity = Gravity.TOP or it.skipButtonGravity
                }

                // The close icon is white when the header image is visible and uses the text color
                // otherwise. For example, PRE_DISCOUNT in compact mode hides the header, so the
                // icon gets the text color.
                dismissImage.imageTintList =
                    ColorStateList.valueOf(
                        if (topRight.isVisible) {
                            Color.WHITE
                        } else {
                            it.textColor
                        }
                    )
                imageHeader.setImageResource(it.mainImageRes)

                applyTypeface(title, null)
                title.setTextColor(it.textColor)
                subtitle.setTextColor(it.textColor)

                setTintColor(binding.feature1Icon, it.featureIconTintColor)
                applyTypeface(binding.feature1Text, null)
                binding.feature1Text.setTextColor(it.textColor)
                setTintColor(binding.feature2Icon, it.featureIconTintColor)
                applyTypeface(binding.feature2Text, null)
                binding.feature2Text.setTextColor(it.textColor)

                applyTypeface(inputField, null)
                setTintColor(inputField, primaryColor)
                inputField.setTextColor(it.textColor)
                inputField.setHintTextColor(it.secondaryTextColor)

                applyTypeface(submit, null)
                // The label color follows submitEnabled, with null treated as disabled.
                // updateSubmitButtons then styles the backgrounds of both submit buttons from the
                // same flag.
                submit.setTextColor(
                    if (this@MM_EmailCollectionView.submitEnabled == true) {
                        enabledColor
                    } else {
                        disabledColor
                    }
                )
                this@MM_EmailCollectionView.updateSubmitButtons(this@MM_EmailCollectionView.submitEnabled == true)

                applyTypeface(subtitle2, null)
                subtitle2.setTextColor(
                    if (this@MM_EmailCollectionView.submitEnabled == true) {
                        enabledColor
                    } else {
                        disabledColor
                    }
                )
                this@MM_EmailCollectionView.updateSubmitButtons(this@MM_EmailCollectionView.submitEnabled == true)

                applyTypeface(binding.emailErrorText, null)
                binding.emailErrorText.setTextColor(errorColor)

                applyTypeface(optIn, null)
                optIn.setTextColor(it.secondaryTextColor)
                optIn.setLinkTextColor(it.secondaryTextColor)
                optIn.buttonTintList = ColorStateList.valueOf(it.checkboxTintColor)
                applyTypeface(dontShowAgainButton, null)
                dontShowAgainButton.setTextColor(it.secondaryTextColor)

                // The flag is cleared on the config object itself, so binding the same config
                // again does not reopen the keyboard. When the view is not attached yet, the
                // request is deferred to onAttachedToWindow instead of being posted.
                if (it.showKeyboardWhenStarted && handleShowKeyboardWhenStarted) {
                    // clear flag
                    it.showKeyboardWhenStarted = false
                    if (this@MM_EmailCollectionView.isAttachedToWindow) {
                        // The request is posted to the main looper with a 200 ms delay.
                        // showKeyboard checks attachment again, because the view may be detached
                        // by the time the delay ends.
                        Handler(Looper.getMainLooper()).postDelayed({
                            this@MM_EmailCollectionView.showKeyboard()
                        }, 200)
                    } else {
                        this@MM_EmailCollectionView.showKeyboardOnAttach = true
                    }
                }
            }
        }

        // The skip text and the close icon both go through skipAction, and both submit buttons go
        // through onSubmit, so each mode's visible button behaves the same way.
        dismissText.setOnClickListener { skipAction() }
        dismissImage.setOnClickListener { skipAction() }
        inputField.addTextChangedListener(EmailTextWatcher(this))
        submit.setOnClickListener { onSubmit() }
        subtitle2.setOnClickListener { onSubmit() }
        dontShowAgainButton.setOnClickListener { doNotShowAgain() }
    }

    /**
     * Hides the soft keyboard using this view's window token, then broadcasts the closed event.
     * Nothing here removes the view; that is left to whatever receives the event.
     */
    fun dismiss() {
        context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
            val imm = it as InputMethodManager
            imm.hideSoftInputFromWindow(this.windowToken, 0)
        }
        ListenerDispatcher.getInstance().dispatchEvent(ClosedEventEmitter.closedEmitter)
    }

    /**
     * Must be called before the view is shown, because every other method reads uiType and config.
     * Each call runs setupView again with the new values.
     */
    fun bind(
        uiType: DialogMode,
        config: EmailCollectionConfig,
        handleShowKeyboardWhenStarted: Boolean
    ) {
        this.uiType = uiType
        this.config = config
        setupView(handleShowKeyboardWhenStarted)
    }

    /**
     * Records one appear event per mode. A null mode records nothing.
     */
    fun trackAppear() {
        when (uiType) {
            DialogMode.ONBOARDING -> analyticsWrapper.analyticsProvider.trackEvent(
                "ec_onboarding_appear",
                null
            )

            DialogMode.PRE_DISCOUNT -> analyticsWrapper.analyticsProvider.trackEvent(
                "ec_session_appear",
                null
            )

            DialogMode.IN_APP_DIALOG -> analyticsWrapper.analyticsProvider.trackEvent(
                "ec_subscreen_appear",
                null
            )

            else -> {
            }
        }
    }

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
     * If no app can open the URL, ActivityNotFoundException is caught and the call does nothing.
     */
    fun openUrl(url: String) {
        var intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
        }
    }

    /**
     * When enabled and the config supplies a background resource, the tint is cleared so the
     * drawable shows its own colors; otherwise the default tint is used. When disabled, the
     * inactive tint is applied over whatever background is already set, including a resource set
     * earlier.
     */
    private fun AppCompatTextView.applySubmitStyle(enabled: Boolean) {
        if (enabled) {
            val backgroundResource = config?.settings?.submitEnabledBackgroundRes
            if (backgroundResource != null) {
                backgroundTintList = null
                setBackgroundResource(backgroundResource)
            } else {
                setTintColor(this, defaultTint)
            }
        } else {
            setTintColor(this, inactiveTint)
        }
    }

    /**
     * Both buttons are styled whatever their visibility, so each mode's visible button always
     * matches the current state.
     */
    internal fun updateSubmitButtons(enabled: Boolean) {
        val submitButton = binding.submitButton
        submitButton.applySubmitStyle(enabled)
        val inAppDialogButton = binding.submitButton2
        inAppDialogButton.applySubmitStyle(enabled)
    }

    /**
     * Records the mode's skip event, or nothing for a null mode, and always dismisses.
     */
    internal fun skipAction() {
        when (uiType) {
            DialogMode.ONBOARDING -> analyticsWrapper.analyticsProvider.trackEvent(
                "ec_onboarding_skip",
                null
            )

            DialogMode.PRE_DISCOUNT -> analyticsWrapper.analyticsProvider.trackEvent(
                "ec_session_skip",
                null
            )

            DialogMode.IN_APP_DIALOG -> analyticsWrapper.analyticsProvider.trackEvent(
                "ec_subscreen_skip",
                null
            )

            else -> {
            }
        }
        dismiss()
    }

    /**
     * The preference key ends with the mode's typeName, so each mode keeps its own flag. apply()
     * writes in the background. A null mode writes no flag, and ONBOARDING writes a flag but
     * records no event.
     */
    internal fun doNotShowAgain() {
        uiType?.let { type ->
            context
                .getSharedPreferences("io.torverel.email.collection.prefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("io.torverel.email.collection.KEY_DO_NOT_SHOW_AGAIN_${type.typeName}", true)
                .apply()
        }
        when (uiType) {
            DialogMode.PRE_DISCOUNT -> analyticsWrapper.analyticsProvider.trackEvent(
                "ec_session_dontshowagain",
                null
            )

            DialogMode.IN_APP_DIALOG -> analyticsWrapper.analyticsProvider.trackEvent(
                "ec_subscreen_dontshowagain",
                null
            )

            else -> {
            }
        }
        dismiss()
    }

    internal fun onSubmit() {
        val binding = binding
        val email = binding.emailEditText.text?.toString()
        val isOptIn = binding.optInCheckbox.isChecked
        val invalid = email.isNullOrBlank() || !PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
        if (invalid) {
            setTintColor(binding.emailEditText, errorColor)
            binding.emailErrorText.isVisible = true
            if (DialogMode.ONBOARDING == uiType) {
                analyticsWrapper.analyticsProvider.trackEvent(
                    "ec_onboarding_invalid",
                    null
                )
            }
            return
        }

        // The submitted flag is written through the application context before any analytics or
        // dispatch runs. The !! throws if applicationContext is null.
        val applicationContext = context.applicationContext!!
        applicationContext
            .getSharedPreferences("io.torverel.email.collection.prefs", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("io.torverel.email.collection.KEY_EMAIL_SUBMITTED", true)
            .apply()

        // Each mode records one of two events, chosen by the opt-in checkbox. A null mode records
        // none.
        when (uiType) {
            DialogMode.ONBOARDING -> {
                if (isOptIn) {
                    analyticsWrapper.analyticsProvider.trackEvent(
                        "ec_onboarding_submit_opt_in",
                        null
                    )
                } else {
                    analyticsWrapper.analyticsProvider.trackEvent(
                        "ec_onboarding_submit_opt_out",
                        null
                    )
                }
            }

            DialogMode.PRE_DISCOUNT -> {
                if (isOptIn) {
                    analyticsWrapper.analyticsProvider.trackEvent(
                        "ec_session_submit_opt_in",
                        null
                    )
                } else {
                    analyticsWrapper.analyticsProvider.trackEvent(
                        "ec_session_submit_opt_out",
                        null
                    )
                }
            }

            DialogMode.IN_APP_DIALOG -> {
                if (isOptIn) {
                    analyticsWrapper.analyticsProvider.trackEvent(
                        "ec_subscreen_submit_in_standard_opt_in",
                        null
                    )
                } else {
                    analyticsWrapper.analyticsProvider.trackEvent(
                        "ec_subscreen_submit_in_standard_opt_out",
                        null
                    )
                }
            }

            else -> {
            }
        }

        // Listeners receive the address, the opt-in choice, and true only when the mode is
        // PRE_DISCOUNT.
        ListenerDispatcher.getInstance().dispatchEvent(
            EmailSubmittedLambda(
                email,
                isOptIn,
                DialogMode.PRE_DISCOUNT == uiType
            )
        )

        // The toast shows only when the config explicitly enables it; a missing config counts as
        // no toast.
        if (config?.settings?.showThanksToast == true) {
            Toast.makeText(
                context,
                R.string.ec_toast_thanks,
                Toast.LENGTH_SHORT
            ).show()
        }

        dismiss()
    }

    /**
     * The created listener is stored in keyboardHelper so that onDetachedFromWindow removes the
     * same instance. If the window or decor view is missing, the stored listener becomes null and
     * nothing is registered.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Listens for layout changes of the activity's decor view to follow the keyboard.
        with(com.bumptech.glide.c_2) { context.G() }?.let {
            with(keyboardHelper) {
                viewTreeListener = it.window?.decorView?.let { decorView ->
                    ViewTreeListener(
                        0,
                        decorView,
                        this,
                        CallbackLambda(this@MM_EmailCollectionView, 0)
                    )
                }
                viewTreeListener?.let { viewTreeListener ->
                    it.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(viewTreeListener)
                }
            }
        }

        // This handles a keyboard request that setupView made before attachment. The flag is
        // cleared first, so the request fires only once.
        if (showKeyboardOnAttach) {
            showKeyboardOnAttach = false
            Handler(Looper.getMainLooper()).postDelayed({
                showKeyboard()
            }, 200)
        }
    }

    /**
     * The stored listener is removed before super runs. A later attach creates and registers a new
     * one.
     */
    override fun onDetachedFromWindow() {

        with(com.bumptech.glide.c_2) { context.G() }?.let { activity ->
            keyboardHelper.let { helper ->
                helper.viewTreeListener?.also { viewTreeListener ->
                    activity.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(viewTreeListener)
                }
            }
        }

        super.onDetachedFromWindow()
    }

    /**
     * Returns early when detached, so a delayed request that arrives after removal does nothing.
     * Focus is requested before showSoftInput because the keyboard is shown for the focused field.
     */
    internal fun showKeyboard() {
        if (!this@MM_EmailCollectionView.isAttachedToWindow) return
        val e = binding.emailEditText
        e.requestFocus()
        val imm = e.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(e, InputMethodManager.SHOW_IMPLICIT)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Does nothing when either argument is null. Every call in this class passes a null
         * typeface, so fonts stay as inflated.
         */
        internal fun applyTypeface(view: TextView?, tf: Typeface?) {
            if (view != null && tf != null) {
                view.typeface = tf
            }
        }

        /**
         * Replaces the background tint with a single color for every state, overriding any
         * per-state tint from the layout.
         */
        internal fun setTintColor(view: View, color: Int) {
            view.backgroundTintList = ColorStateList.valueOf(color)
        }
    }
}
