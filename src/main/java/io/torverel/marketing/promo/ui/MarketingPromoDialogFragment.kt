/*
 * Shows a full-screen promotional dialog built from a JSON campaign passed in the fragment
 * arguments, with billing prices filled in once they arrive. onCreate parses the JSON into promo,
 * and onViewCreated creates a BillingManager with this fragment as its listener before afterViews
 * styles every section from promo. When billing reports it is ready, the product id is queried as
 * both a subscription and an in-app product, and a matching result is stored in
 * promoProductDetails before the price text and promo button are rebuilt. Button clicks either run
 * the action configured in the JSON or fall back to closing or purchasing, and these outcomes
 * reach the host through MM_MarketingPromo events and analytics.
 */
package io.torverel.marketing.promo.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import app.billing.BillingListener
import app.billing.BillingManager
import app.billing.billingPeriodDays
import app.billing.formattedPrice
import app.billing.getLowestPrice
import app.billing.priceAmountMicros
import app.billing.priceCurrencyCode
import app.billing.isMonthly
import app.billing.isWeekly
import app.billing.isYearly

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsResult
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import io.torverel.marketing.promo.MM_MarketingPromo
import io.torverel.marketing.promo.R
import io.torverel.marketing.promo.databinding.MmMarketingPromoDialogFragmentBinding
import io.torverel.marketing.promo.databinding.MmMarketingPromoFeatureBinding
import io.torverel.marketing.promo.model.Button
import io.torverel.marketing.promo.model.Promo
import io.torverel.marketing.promo.util.openInBrowser
import io.torverel.marketing.promo.util.setupMinHeightForImage
import io.torverel.marketing.promo.util.toColor

import java.text.NumberFormat
import java.util.Currency

import app.notifications.DimensionUtils

class MarketingPromoDialogFragment : DialogFragment(), BillingListener {
    override fun getTheme(): Int = R.style.mm_marketing_promo_dialog_fragment

    /**
     * Non-null view binding, valid only between onCreateView and onDestroyView; reading it outside
     * that window throws because _binding is null there.
     */
    private val binding: MmMarketingPromoDialogFragmentBinding
        get() = _binding!!

    private val hideRestoreButton: Boolean
        get() = arguments?.getBoolean(ARG_HIDE_RESTORE_BUTTON, false) ?: false

    private val promoJson: String?
        get() = arguments?.getString(ARG_PROMO_JSON, null)

    /**
     * Trimmed so it matches the product ids returned by billing queries; the same trimmed id is
     * sent in purchase and prepare-purchase events.
     */
    private val promoProductId: String?
        get() = promo.promoProduct?.productId?.trim()

    private val mainThread: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Backing field for binding, cleared in onDestroyView so the fragment holds no views after
     * they are destroyed.
     */
    private var _binding: MmMarketingPromoDialogFragmentBinding? = null
    private lateinit var promo: Promo
    private var billingManager: BillingManager? = null
    /**
     * Null until a billing query returns the promo product, so price setup and the
     * {PROMO_DAYS_FREE} replacement show fallbacks until then.
     */
    private var promoProductDetails: ProductDetails? = null

    /**
     * Runs once per created view; setupPromoPrice does nothing on this pass because product
     * details have not been loaded yet.
     */
    private fun afterViews() {
        setupBackground()
        setupRestoreButton()
        setupCloseButton()
        setupHeaderImage()

        setupBottomContentBackground()

        setupTitle()
        setupSubtitle()

        setupFeatures()

        setupPromoTitle()
        setupPromoPrice()
        setupPromoButton()

        setupLegalInfo()
        setupTermsAndPrivacy()
    }

    /**
     * Calculate the full price string for a discounted offer
     * @param offerPriceMicros The price in currency the user will pay (in micros)
     * @param currencyCode The currency code (e.g., "USD")
     * @param offerDiscountPercentage The discount percentage with offer price
     * @return Formatted price string of the crossed out full price (price without offer)
     * like "$4.99", or null if no discount info available
     */
    private fun calculateFullPriceForOffer(
        offerPriceMicros: Long,
        currencyCode: String,
        offerDiscountPercentage: Int?
    ): String? {
        // A null or non-positive discount yields null, and the caller then shows the plain price
        // with no crossed-out value.
        offerDiscountPercentage ?: return null

        if (offerDiscountPercentage <= 0) {
            return null // No discount, don't show crossed-out price
        }

        // Undoes the discount. For example, 2,990,000 micros at 40% gives 2.99 / 0.6 = 4.9833 as
        // the exact full price.
        val decimalDiscountPercentage = offerDiscountPercentage / 100.0
        val multiplier = 1 - decimalDiscountPercentage
        val exactPrice = offerPriceMicros / multiplier / 1000000

        // Three candidate prices around the exact value: the next ending in .99 above (4.99), the
        // one below (3.99) and the .49 candidate (4.49).
        val prevNeuroPrice = Math.ceil(exactPrice) - 0.01
        val nextNeuroPrice = Math.floor(exactPrice) - 0.01
        val nextDollarPrice = Math.ceil(exactPrice) - 0.51

        // The .99 above wins unless the .49 price is closer. For 4.9833, 4.99 is 0.0067 away
        // against 0.49 for 4.49, so 4.99 is chosen. For 4.40, 4.49 is 0.09 away against 0.59, and
        // then 3.99 (0.41 away) still loses to 4.49.
        val isDollarPriceCloser = Math.abs(prevNeuroPrice - exactPrice) > Math.abs(nextDollarPrice - exactPrice)
        val isNeuroPriceCloser = Math.abs(nextNeuroPrice - exactPrice) < Math.abs(nextDollarPrice - exactPrice)

        val finalPrice = if (isDollarPriceCloser) {
            if (isNeuroPriceCloser) nextNeuroPrice else nextDollarPrice
        } else {
            prevNeuroPrice
        }

        // Format the original price with proper currency
        val formatter = NumberFormat.getCurrencyInstance()
        // getCurrencyInstance uses the default locale for symbol and grouping. An unknown currency
        // code throws here and the catch leaves the locale's own currency in place.
        try {
            formatter.currency = Currency.getInstance(currencyCode)
        } catch (e: Exception) {
            // fallback to default locale currency
        }
        return formatter.format(finalPrice)
    }

    private fun close() {
        // Allows closing after onSaveInstanceState, which can happen because this is called from
        // click handlers and onCreate.
        dismissAllowingStateLoss()
    }

    /**
     * Receives results from both the SUBS and INAPP queries. Only an OK response is used, and
     * within it only the first product whose id equals the trimmed promo id. If both queries
     * match, the later result overwrites the earlier one. A list with no match changes nothing.
     */
    private fun handleQueryResponse(
        billingResult: BillingResult,
        queryProductDetailsResult: QueryProductDetailsResult
    ) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                mainThread.run {
                    val productId = promoProductId
                    queryProductDetailsResult.productDetailsList.firstOrNull { product ->
                        product.productId == productId
                    }?.let { productDetails ->
                        promoProductDetails = productDetails
                        // Both are rebuilt because each reads promoProductDetails: the price needs
                        // the product type and price, and the button text needs billingPeriodDays.
                        setupPromoPrice()
                        setupPromoButton()
                    }
                }
            }
            else -> {}
        }
    }

    private fun launchPurchaseFlow() {
        // Without a product id, nothing is recorded or emitted.
        val productId = promoProductId ?: return

        // Register pending confirmation for promo purchase
        MM_MarketingPromo.analyticsPendingConfirmationPromoPurchase.add(
            MM_MarketingPromo.PendingConfirmationPromoPurchase(
                productId = productId,
                campaignId = promo.id,
                campaignName = promo.campaignName
            )
        )

        MM_MarketingPromo.emitEvent { onPurchase(productId) }
    }

    /**
     * Handle button click actions based on button.action value
     * Returns true if the action was handled, false otherwise
     */
    private fun maybeHandleButtonAction(button: Button): Boolean {
        // Returning false lets each caller apply its own default: the close button closes the
        // dialog and the promo button starts a purchase.
        val action = button.action.orEmpty()
        if (action.isBlank()) {
            return false
        }
        val url = button.actionUrl.orEmpty()

        return when (action) {
            // An OPEN_URL action with a blank URL counts as unhandled, so the caller's default
            // runs instead.
            Button.Companion.Action.OPEN_URL.value -> {
                if (url.isNotBlank()) {
                    openInBrowser(requireContext(), url)
                    close()
                    true
                } else {
                    false
                }
            }

            // Reported as handled even when launchPurchaseFlow returns early for a missing product
            // id.
            Button.Companion.Action.PURCHASE_PRODUCT.value -> {
                launchPurchaseFlow()
                true
            }

            else -> {
                false
            }
        }
    }

    private fun setupBackground() {
        // With no gradient, or with both colors blank, the container keeps the background from the
        // layout.
        val bgGradient = promo.backgroundGradient ?: return
        val topColor = bgGradient.topColor.orEmpty()
        val bottomColor = bgGradient.bottomColor.orEmpty()

        when {
            topColor.isNotBlank() && bottomColor.isNotBlank() -> {
                // Equal strings use a plain color instead of a two-stop gradient; the comparison
                // is on the raw strings, not the parsed colors.
                if (topColor == bottomColor) {
                    // If both are same, just use solid color
                    binding.contentContainer.setBackgroundColor(topColor.toColor())
                } else {
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(topColor.toColor(), bottomColor.toColor())
                    )
                    binding.contentContainer.background = gradientDrawable
                }
            }

            topColor.isNotBlank() -> {
                binding.contentContainer.setBackgroundColor(topColor.toColor())
            }

            bottomColor.isNotBlank() -> {
                // If only bottom color, use it as solid background
                binding.contentContainer.setBackgroundColor(bottomColor.toColor())
            }
        }
    }

    private fun setupBottomContentBackground() {
        val bottomContainer = promo.bottomContainer ?: return
        binding.bottomContentContainer.setBackgroundColor(bottomContainer.color.toColor())
    }

    private fun setupCloseButton() {
        // A missing close entry hides the button entirely, leaving no close control in the dialog.
        val close = promo.close
        if (close == null) {
            binding.closeButton.visibility = View.GONE
            return
        }
        close.textColor?.toColor()?.let {
            binding.closeButton.imageTintList = ColorStateList.valueOf(it)
        }
        binding.closeButton.setOnClickListener {
            // If the close config has an action that handles the click, no close tracking or
            // dismissal happens here.
            if (!maybeHandleButtonAction(close)) {
                MM_MarketingPromo.analyticsWrapper?.trackPromoClosed(
                    promo.id,
                    promo.campaignName,
                    promo.promoProduct?.productId
                )
                // Qualified with the fragment because the local val close shadows the close()
                // method here.
                this@MarketingPromoDialogFragment.close()
            }
        }
    }

    private fun setupFeatures() {
        val features = promo.features
        // Views are appended without clearing the container, so this relies on running once per
        // created view.
        if (features.isNullOrEmpty()) {
            binding.featuresContainer.visibility = View.GONE
            return
        }

        binding.featuresContainer.visibility = View.VISIBLE
        val context = requireContext()
        val space = DimensionUtils.dpToPx(context, 25f)

        // Feature rows take their colors from the main title and subtitle rather than from the
        // feature entries.
        val titleTextColor = promo.title.color?.toColor() ?: Color.BLACK
        val subtitleTextColor = promo.subtitle?.color?.toColor() ?: Color.BLACK
        for ((index, feature) in features.withIndex()) {
            val featureBinding = MmMarketingPromoFeatureBinding.inflate(
                layoutInflater,
                binding.featuresContainer,
                false
            )
            binding.featuresContainer.addView(featureBinding.root)
            // Only rows after the first get the 25 dp top margin. The cast holds because inflating
            // with featuresContainer as the parent gives the params of that parent, which is then
            // a LinearLayout.
            if (index > 0) {
                featureBinding.root.layoutParams.apply {
                    val linearLayoutParams = this as LinearLayout.LayoutParams
                    linearLayoutParams.topMargin = space
                }
            }
            Glide.with(this).load(feature.image.url).fitCenter().into(featureBinding.imageView)
            featureBinding.titleText.apply {
                setTextColor(titleTextColor)
                text = feature.title
            }
            featureBinding.subtitleText.apply {
                setTextColor(subtitleTextColor)
                text = feature.subtitle
            }
        }
    }

    private fun setupHeaderImage() {
        val header = promo.header ?: return
        // Sets a minimum height from the image config before loading, so the area keeps space
        // while Glide fetches the image.
        binding.headerImage.setupMinHeightForImage(header.image)
        val options = DrawableTransitionOptions.withCrossFade()
        Glide
            .with(this)
            .load(header.image.url)
            .fitCenter()
            .transition(options)
            .into(binding.headerImage)
    }

    /**
     * Used when the subscription has an offer: the regular formatted price is struck through, the
     * lowest price is shown bold, and the regular price with its period is added as renewal terms.
     */
    private fun setupIntroPriceOffer(productDetails: ProductDetails) {
        // The period suffix is chosen in order yearly, monthly, weekly; a product matching none
        // shows the bare price.
        val priceWithPeriod = when {
            productDetails.isYearly -> getString(
                R.string.mm_marketing_promo_price_yearly,
                productDetails.formattedPrice
            )
            productDetails.isMonthly -> getString(
                R.string.mm_marketing_promo_price_monthly,
                productDetails.formattedPrice
            )
            productDetails.isWeekly -> getString(
                R.string.mm_marketing_promo_price_weekly,
                productDetails.formattedPrice
            )
            else -> productDetails.formattedPrice
        }

        val priceWithRenewalTerms = getString(R.string.mm_marketing_promo_renews_at, priceWithPeriod)

        setupPromoPriceWithOffer(
            fullPriceText = productDetails.formattedPrice,
            offerPriceText = productDetails.getLowestPrice(),
            renewalTerms = priceWithRenewalTerms
        )
    }

    private fun setupLegalInfo() {
        val legalInfo = promo.legalInfo
        if (legalInfo == null) {
            binding.legalInfoText.visibility = View.GONE
            return
        }
        binding.legalInfoText.setTextColor(legalInfo.color?.toColor() ?: Color.BLACK)
        binding.legalInfoText.text = legalInfo.text
    }

    /**
     * Called again from handleQueryResponse, so colors, background and listener are reapplied once
     * product details arrive.
     */
    private fun setupPromoButton() {
        val promoButton = promo.promoButton
        if (promoButton == null) {
            binding.promoButton.visibility = View.GONE
            return
        }

        binding.promoButtonText.setTextColor(promoButton.textColor?.toColor() ?: Color.WHITE)
        // {PROMO_DAYS_FREE} becomes "0" until product details with a billing period are loaded.
        binding.promoButtonText.text = promoButton.text?.replace(
            "{PROMO_DAYS_FREE}",
            promoProductDetails?.billingPeriodDays?.toString() ?: "0"
        )

        val backgroundColor = promoButton.backgroundColor?.toColor() ?: Color.BLACK
        val cornerRadius = promoButton.cornerRadius ?: 0
        // A zero, negative or missing radius uses a flat color; otherwise a rounded drawable with
        // the radius converted from dp is used.
        if (cornerRadius <= 0) {
            binding.promoButton.setBackgroundColor(backgroundColor)
        } else {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(backgroundColor, backgroundColor)
            ).apply {
                this.cornerRadius = DimensionUtils.dpToPx(requireContext(), cornerRadius.toFloat()).toFloat()
            }
            binding.promoButton.background = gradientDrawable
        }

        binding.promoButton.setOnClickListener {
            // If the JSON action does not handle the click, the default is a purchase of the promo
            // product.
            if (!maybeHandleButtonAction(promoButton)) {
                launchPurchaseFlow()
            }
        }
    }

    private fun setupPromoPrice() {
        // Returns until product details are known, which keeps the layout text on the first setup
        // pass.
        val productDetails = promoProductDetails ?: return
        val priceLabel = promo.promoSubtitle?.text
        binding.promoPriceText.setTextColor(
            promo.promoSubtitle?.color?.toColor() ?: Color.BLACK
        )
        // In-app products show the price plus the optional label. Any other type uses the offer
        // layout when getLowestPrice is non-empty and the standard layout when it is empty.
        when (productDetails.productType) {
            BillingClient.ProductType.INAPP -> {
                val price = productDetails.formattedPrice
                val priceWithLabel = if (priceLabel.isNullOrBlank()) price else "$price $priceLabel"
                binding.promoPriceText.text = priceWithLabel
            }

            else -> {
                if (productDetails.getLowestPrice().isNotEmpty()) {
                    setupIntroPriceOffer(productDetails)
                } else {
                    setupStandardPrice(productDetails)
                }
            }
        }
    }

    private fun setPromoPriceText(spannableStringBuilder: SpannableStringBuilder) {
        // Null-safe because it runs from a posted runnable that can execute after onDestroyView
        // has cleared the binding.
        _binding?.promoPriceText?.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Setup price display with offer-specific formatting
     * Shows: crossed-out regular price, bold offer price, smaller bold label and renewal terms
     */
    private fun setupPromoPriceWithOffer(
        fullPriceText: String,
        offerPriceText: String,
        renewalTerms: String? = null
    ) {
        // Builds one line of styled spans, then an optional second line. For "$4.99", "$2.99" and
        // the label "today", the regular price spans 0 to 5, a space follows, the offer spans 6 to
        // 11, and the label starts at 12.
        val spannableStringBuilder = SpannableStringBuilder()

        // Part 1: Regular Price - Strikethrough
        val regularPriceStyle = Typeface.NORMAL
        val regularPriceColor = promo.promoSubtitleRegularPrice?.color?.toColor() ?: Color.BLACK
        val regularPriceForegroundColorSpan = ForegroundColorSpan(regularPriceColor)
        val regularPriceStrikethroughColorSpan = StrikethroughSpan()

        val regularPriceStart = spannableStringBuilder.length
        val regularPriceEnd = regularPriceStart + fullPriceText.length
        // append with a span covers only the appended text. The color and strikethrough spans use
        // the offsets computed before the append, so they cover the same range.
        spannableStringBuilder.append(fullPriceText, StyleSpan(regularPriceStyle), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(regularPriceForegroundColorSpan, regularPriceStart, regularPriceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(regularPriceStrikethroughColorSpan, regularPriceStart, regularPriceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Part 2: Promo Price - Bold
        spannableStringBuilder.append(" ")
        val promoPriceStyle = Typeface.BOLD
        val promoPriceColor = promo.promoSubtitlePromoPrice?.color?.toColor() ?: Color.BLACK
        val promoPriceForegroundColorSpan = ForegroundColorSpan(promoPriceColor)
        val labelStart = spannableStringBuilder.length
        val labelEnd = labelStart + offerPriceText.length
        spannableStringBuilder.append(offerPriceText, StyleSpan(promoPriceStyle), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(promoPriceForegroundColorSpan, labelStart, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The subtitle label comes from promo.promoSubtitle here, not from a parameter, so both
        // price paths show the same label.
        val subtitleText = promo.promoSubtitle?.text.orEmpty()
        if (subtitleText.isNotBlank()) {
            // Part 3: Label - Bold, smaller
            spannableStringBuilder.append(" ")
            val subtitleStyle = Typeface.BOLD
            val subtitleRelativeSizeSpan = RelativeSizeSpan(0.7f)
            val subtitleStart = spannableStringBuilder.length
            val subtitleEnd = subtitleStart + subtitleText.length
            spannableStringBuilder.append(subtitleText, StyleSpan(subtitleStyle), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(subtitleRelativeSizeSpan, subtitleStart, subtitleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Renewal terms go on a new line at 70% size; setupStandardPrice passes none, so that path
        // stays on one line.
        if (!renewalTerms.isNullOrBlank()) {
            // Part 4: Renewal terms - Regular
            spannableStringBuilder.append("\n")
            val renewalTermsStyle = Typeface.NORMAL
            val renewalTermsRelativeSizeSpan = RelativeSizeSpan(0.7f)
            val renewalTermsStart = spannableStringBuilder.length
            val renewalTermsEnd = renewalTermsStart + renewalTerms.length
            spannableStringBuilder.append(renewalTerms, StyleSpan(renewalTermsStyle), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(renewalTermsRelativeSizeSpan, renewalTermsStart, renewalTermsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Applied through post, so the text is set on a later UI pass after any plain text
        // assigned earlier in the same pass.
        binding.promoPriceText.post { setPromoPriceText(spannableStringBuilder) }
    }

    private fun setupPromoTitle() {
        val promoTitle = promo.promoTitle
        val text = promoTitle?.text.orEmpty()
        // A missing or blank title hides the badge; the null check lets promoTitle be used as
        // non-null below.
        if (text.isBlank() || promoTitle == null) {
            binding.promoTitleText.visibility = View.GONE
            return
        }
        // {PROMO_SAVINGS} becomes the configured discount percentage, or nothing when none is set,
        // so "{PROMO_SAVINGS}% off" becomes "% off".
        val promoTitlePercentageDiscount = promo.promoProduct?.discountPercentage?.toString() ?: ""
        binding.promoTitleText.setTextColor(
            promoTitle.color?.toColor() ?: Color.WHITE
        )
        binding.promoTitleText.text = text.replace("{PROMO_SAVINGS}", promoTitlePercentageDiscount)

        val backgroundColor = promoTitle.backgroundColor?.toColor() ?: Color.BLACK
        // Always rounded with a fixed 16 dp radius, unlike the buttons, whose radius comes from
        // the JSON.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(backgroundColor, backgroundColor)
        ).apply {
            cornerRadius = DimensionUtils.dpToPx(requireContext(), 16f).toFloat()
        }
        binding.promoTitleText.background = gradientDrawable
    }

    private fun setupRestoreButton() {
        val restore = promo.restore
        val text = restore?.text.orEmpty()
        // Hidden when the show() argument requests it, when there is no restore config, or when
        // its text is blank.
        if (hideRestoreButton || restore == null || text.isBlank()) {
            binding.restoreButton.visibility = View.GONE
            return
        }
        binding.restoreButton.visibility = View.VISIBLE
        val textColor = restore.textColor?.toColor() ?: Color.BLACK
        binding.restoreButtonText.setTextColor(textColor)
        binding.restoreButtonText.text = text
        val backgroundColor = restore.backgroundColor?.toColor() ?: Color.WHITE
        val cornerRadius = restore.cornerRadius ?: 0
        if (cornerRadius <= 0) {
            binding.restoreButton.setBackgroundColor(backgroundColor)
        } else {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(backgroundColor, backgroundColor)
            ).apply {
                this.cornerRadius = DimensionUtils.dpToPx(requireContext(), cornerRadius.toFloat()).toFloat()
            }
            binding.restoreButton.background = gradientDrawable
        }

        // Restore is handed to the host through an event, and the dialog closes right away without
        // waiting for a result.
        binding.restoreButton.setOnClickListener {
            MM_MarketingPromo.emitEvent { onRestorePurchase() }
            close()
        }
    }

    /**
     * Setup standard price display, with the crossed-out full price if a discount is set
     * Used when productDetails has no offer price
     */
    private fun setupStandardPrice(productDetails: ProductDetails) {
        val text = promo.promoSubtitle?.text
        val formattedPrice = productDetails.formattedPrice
        val priceWithPeriod = when {
            productDetails.isYearly -> getString(R.string.mm_marketing_promo_price_yearly, formattedPrice)
            productDetails.isMonthly -> getString(R.string.mm_marketing_promo_price_monthly, formattedPrice)
            productDetails.isWeekly -> getString(R.string.mm_marketing_promo_price_weekly, formattedPrice)
            else -> formattedPrice
        }

        val priceAmountMicros = productDetails.priceAmountMicros
        val currencyCode = productDetails.priceCurrencyCode
        val discountPercentage = promo.promoProduct?.discountPercentage
        // Applies only to the regular price. The promo's discount percentage is used to work
        // backwards to a rounded full price to strike through.
        val fullPrice = calculateFullPriceForOffer(
            priceAmountMicros,
            currencyCode,
            discountPercentage
        )

        // A computed full price shows both values with periods, for example a struck-through
        // "$4.99/month" next to a bold "$2.99/month". There are no renewal terms on this path.
        if (!fullPrice.isNullOrBlank()) {
            val fullPriceWithPeriod = when {
                productDetails.isYearly -> getString(R.string.mm_marketing_promo_price_yearly, fullPrice)
                productDetails.isMonthly -> getString(R.string.mm_marketing_promo_price_monthly, fullPrice)
                productDetails.isWeekly -> getString(R.string.mm_marketing_promo_price_weekly, fullPrice)
                else -> fullPrice
            }
            setupPromoPriceWithOffer(
                fullPriceText = fullPriceWithPeriod,
                offerPriceText = priceWithPeriod
            )
            return
        }

        // Without a discount, this is plain text, for example "$2.99/month label", with the label
        // omitted when blank.
        val priceWithLabel = if (text.isNullOrBlank()) priceWithPeriod else "$priceWithPeriod $text"
        binding.promoPriceText.text = priceWithLabel
    }

    private fun setupSubtitle() {
        val subtitle = promo.subtitle
        if (subtitle == null) {
            binding.subtitleText.visibility = View.GONE
            return
        }
        binding.subtitleText.setTextColor(subtitle.color?.toColor() ?: Color.BLACK)
        binding.subtitleText.text = subtitle.text
    }

    private fun setupTermsAndPrivacy() {
        val linksLegal = promo.legalInfoLinks
        val color = linksLegal?.color?.toColor() ?: Color.BLACK
        // The divider shares the link color and is hidden if either link is missing, so it only
        // appears between two links.
        binding.termsAndPrivacyDivider.setTextColor(color)

        promo.termsOfService?.let { termsOfService ->
            binding.termsOfServiceText.apply {
                setTextColor(color)
                // The underline flag is added with a bitwise or, keeping any other paint flags
                // already set.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                text = termsOfService.text
                setOnClickListener { view ->
                    val context = view.context
                    // A link with text but no URL stays visible but does nothing when clicked.
                    val url = termsOfService.url ?: return@setOnClickListener
                    openInBrowser(context, url)
                }
            }
        } ?: run {
            binding.termsOfServiceText.visibility = View.GONE
            binding.termsAndPrivacyDivider.visibility = View.GONE
        }

        promo.privacyPolicy?.let { privacyPolicy ->
            binding.privacyPolicyText.apply {
                setTextColor(color)
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                text = privacyPolicy.text
                setOnClickListener { view ->
                    val context = view.context
                    val url = privacyPolicy.url ?: return@setOnClickListener
                    openInBrowser(context, url)
                }
            }
        } ?: run {
            binding.privacyPolicyText.visibility = View.GONE
            binding.termsAndPrivacyDivider.visibility = View.GONE
        }
    }

    private fun setupTitle() {
        binding.titleText.setTextColor(promo.title.color?.toColor() ?: Color.BLACK)
        binding.titleText.text = promo.title.text
    }

    override fun onBillingClientSetupFinished() {
        // The type of the product id is unknown, so it is queried as both a subscription and an
        // in-app product, and both results go to handleQueryResponse.
        promoProductId?.let { promoProductId ->
            billingManager?.queryProductDetailsAsync(
                productType = BillingClient.ProductType.SUBS,
                skuList = listOf(promoProductId),
                listener = ::handleQueryResponse
            )
            billingManager?.queryProductDetailsAsync(
                productType = BillingClient.ProductType.INAPP,
                skuList = listOf(promoProductId),
                listener = ::handleQueryResponse
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or blank JSON argument, or one that Promo.fromJson cannot parse, dismisses the
        // dialog and skips assigning promo.
        val json =
            promoJson?.takeIf { it.isNotBlank() } ?: run { dismissAllowingStateLoss(); return }
        promo = Promo.fromJson(json) ?: run { dismissAllowingStateLoss(); return }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Removes the title area and clears translucent-status mode before the dialog window
            // is shown.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MmMarketingPromoDialogFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the billing connection when the view is destroyed; a new BillingManager is created
        // in the next onViewCreated.
        billingManager?.apply {
            // Ensure the client is terminated
            if (billingClient.isReady) {
                billingClient.endConnection()
            }
        }
        _binding = null
    }

    /**
     * Emit the onCloseIvoryEvent, if it's set, when the dialog is actually removed
     * (not during a configuration change)
     */
    override fun onDismiss(dialog: DialogInterface) {
        val activity = activity
        // During a configuration change the dialog is recreated rather than closed, so the close
        // event fires only on a real dismissal.
        if (activity != null && !activity.isChangingConfigurations()) {
            promo.onCloseIvoryEvent?.let { onCloseIvoryEvent ->
                MM_MarketingPromo.emitEvent { emitIvoryEvent(onCloseIvoryEvent) }
            }
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.apply {
                // Stretches the dialog window to full screen with a white window background under
                // the content.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.WHITE))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fragment is passed as the BillingListener, so its callbacks, including
        // onBillingClientSetupFinished, belong to this fragment and this view.
        billingManager = BillingManager(requireContext(), this)
        afterViews()
        // A null state means first creation; after a configuration change, the displayed and
        // prepare-purchase events are not sent again.
        if (savedInstanceState == null) {
            // Track promo displayed only on first creation
            MM_MarketingPromo.analyticsWrapper?.trackPromoDisplayed(
                campaignId = promo.id,
                campaignName = promo.campaignName,
                promoProductId = promo.promoProduct?.productId
            )

            // Emit onPreparePurchase event when promo is displayed
            promoProductId?.let { productId ->
                MM_MarketingPromo.emitEvent { onPreparePurchase(productId) }
            }
        }
    }

    /**
     * Purchase and consume callbacks are not handled by the dialog; results reach the host through
     * the events it emits.
     */
    fun onConsumeFinished(token: String?, result: Int) {
        // empty
    }

    override fun onErrorDuringPurchase(errorCode: Int) {
        // empty
    }

    override fun onNetworkErrorDuringPurchase() {
        // empty
    }

    override fun onPurchasesUpdated(purchases: List<Purchase>, isFreshPurchase: Boolean) {
        // empty
    }

    companion object {
        /**
         * Used as the fragment tag, so show() can find a dialog already present in the activity.
         */
        private const val TAG = "MarketingPromoDialogFragment"

        private const val ARG_PROMO_JSON = "ARG_PROMO_JSON"
        private const val ARG_HIDE_RESTORE_BUTTON = "ARG_HIDE_RESTORE_BUTTON"

        /**
         * Show the dialog in the given activity. The fragment is given a tag, so an already
         * shown one is returned instead of adding another.
         * */
        @JvmOverloads
        fun show(
            activity: FragmentActivity,
            promoJson: String,
            hideRestoreButton: Boolean = false
        ): DialogFragment? {
            // A finishing or destroyed activity gets no dialog, and null is returned.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val fm = activity.supportFragmentManager
                val existingFragment = fm.findFragmentByTag(TAG)
                if (existingFragment != null) {
                    // A fragment already using the tag is returned instead of adding a second one.
                    // The result is null if that fragment is not a DialogFragment.
                    return existingFragment as? DialogFragment
                }

                val newDialog = MarketingPromoDialogFragment()
                newDialog.arguments = bundleOf(
                    ARG_PROMO_JSON to promoJson,
                    ARG_HIDE_RESTORE_BUTTON to hideRestoreButton
                )
                // Commits at once so the tag lookup in a later show() call sees this fragment, and
                // allows state loss so the call works after onSaveInstanceState.
                fm.beginTransaction().add(newDialog, TAG).commitNowAllowingStateLoss()
                return newDialog
            }
            return null
        }
    }
}
