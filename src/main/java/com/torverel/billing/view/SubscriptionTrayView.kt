/*
 * Renders a paywall tray in which one or two subscription products become selectable options with
 * prices, badges and call-to-action text. onFinishInflate inflates and binds the layout, and only
 * after that may configure run. configure stores the config and listener, asks the listener to
 * load the product IDs and wires the buttons. Whatever product list is then passed to
 * applyProductDetails gets bound to the options, and the first product is selected. Each selection
 * updates the CTA texts and checked states through selectProduct and is reported to the listener,
 * and every step reads the config, the listener, the two products and selectedProductId held as
 * fields.
 */
package com.torverel.billing.view

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.android.billingclient.api.ProductDetails
import com.torverel.billing.R
import listener.SubscriptionTrayListener
import paywall.BadgeType
import paywall.CloseButtonType
import paywall.PaywallConfig
import paywall.PriceBreakdown
import databinding.SubscriptionTrayBinding
import kotlin.math.roundToInt
import app.subscription.SubscriptionPeriod.MONTHLY
import app.subscription.SubscriptionPeriod.WEEKLY
import app.subscription.SubscriptionPeriod.YEARLY
import app.subscription.getSubscriptionPeriod
import app.billing.formatPrice
import app.billing.billingPeriodDays
import app.billing.formattedPrice
import app.billing.getLowestPrice
import app.billing.priceAmountMicros
import app.billing.priceCurrencyCode
import app.billing.getPriceForPeriod
import app.billing.hasFreeTrial

/**
 * Subscription tray composite View.
 */
class SubscriptionTrayView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, DEFAULT_VALUE) {
    /**
     * Null until configure runs, so before that hasSecondProduct is false and bindOptionView falls
     * into its null price-label branch.
     */
    private var config: PaywallConfig? = null
    /**
     * The listener. Every callback goes through a safe call, so any call made before configure
     * reaches nobody.
     */
    private var activity: SubscriptionTrayListener? = null
    /**
     * Set only by applyProductDetails. findSelectedProduct matches selectedProductId against the
     * IDs of this field and secondProduct.
     */
    private var firstProduct: ProductDetails? = null
    private var secondProduct: ProductDetails? = null
    /**
     * Public and writable. If it is set to an ID that matches neither stored product,
     * findSelectedProduct returns null and a tap on the CTA does nothing.
     */
    var selectedProductId: String? = null
    private lateinit var inflatedBinding: SubscriptionTrayBinding
    /**
     * Any access before onFinishInflate has assigned inflatedBinding throws, because the property
     * is lateinit.
     */
    private val binding by lazy { inflatedBinding }

    /**
     * True only when a config is present, the discount flag is on and a second product ID is
     * configured.
     */
    private val hasSecondProduct: Boolean
        get() = config?.let { it.isDiscountEnabled && it.secondProduct != null } == true

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout is attached into this FrameLayout, so bind(this) on the next line can find
        // its child views; the inflate has to come first.
        LayoutInflater.from(context).inflate(R.layout.subscription_tray, this)
        inflatedBinding = SubscriptionTrayBinding.bind(this)
    }

    /**
     * Initial configuration.
     *
     * Binds callbacks, underlines the "not now" button.
     * Requests loading product details for the first and, if enabled, the second subscription product.
     *
     * @param configData Configuration that describes what and how to show.
     * @param privacyPolicyUrl Privacy policy address.
     * @param listener Current Activity.
     */
    fun configure(configData: PaywallConfig, privacyPolicyUrl: String, listener: SubscriptionTrayListener) {
        // Stored before hasSecondProduct is read, because that getter takes its values from this
        // field.
        this.config = configData
        activity = listener
        // The first product is always requested; the second is added only when hasSecondProduct
        // holds.
        val productIds = arrayListOf(configData.firstProduct)
        if (hasSecondProduct) {
            configData.secondProduct?.let { productIds.add(it) }
        }
        // Nothing here handles the loaded details; applyProductDetails renders whatever list it is
        // later given.
        activity?.loadProductDetails(productIds)

        binding.tryItNowButton.setOnClickListener {
            activity?.let {
                // Before products are applied, or when selectedProductId matches neither product,
                // this returns from the lambda and no purchase is reported.
                val product = findSelectedProduct() ?: return@let
                it.onPurchaseClicked(product.productId)
            }
        }
        // Called with false, so the disclaimer view is hidden and never gets its restore click
        // listener from configure.
        setupRestoreButton(showRestoreButton = false)

        binding.titleTextview.setOnClickListener { openUrl(context, "https://publisher.example/terms-of-service/") }
        binding.privacyPolicyTextview.setOnClickListener { openUrl(context, privacyPolicyUrl) }
        // OR-ing the underline flag keeps any paint flags already on the view.
        binding.textNotNow.paintFlags = binding.textNotNow.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.textNotNow.setOnClickListener {
            activity?.onNotNotClicked()
        }

        // Display close button.
        if (configData.displayMode == 0) {
            // Show close button immediately.
            if (configData.closeButtonPlacement === CloseButtonType.TOP_BUTTON) {
                // The listener shows its top button, and textNotNow keeps whatever visibility the
                // layout gave it.
                activity?.onCloseTopButtonVisibilityChanged(true)
            } else {
                binding.textNotNow.visibility = View.VISIBLE
                activity?.onCloseTopButtonVisibilityChanged(false)
            }
        } else {
            // Show close button using a delay.
            activity?.onCloseTopButtonVisibilityChanged(false)
            // The value of displayMode is a delay in seconds; 3, for example, posts
            // setupCloseButton after 3000 ms.
            binding.textNotNow.visibility = View.GONE
            postDelayed({ setupCloseButton() }, configData.displayMode * 1000L)
        }
    }

    /**
     * Applies a subscription product (based on the provided ID) to its corresponding View UI.
     *
     * Does nothing if the configured first product is missing from the list.
     *
     * @param productDetailsList A list of subscription product details.
     */
    fun applyProductDetails(productDetailsList: List<ProductDetails>) {
        // apply first product
        val firstProduct = productDetailsList.find { it.productId == config?.firstProduct }
            ?.also { product ->
                this.firstProduct = product
                // The product is stored before it is bound so that the badge and price code below
                // can read it. If the configured first product is missing, the early return also
                // skips the second product and the selection.
                setupFirstProduct(product)
            } ?: return

        // apply second product
        if (hasSecondProduct) {
            productDetailsList.find { it.productId == config?.secondProduct }
                ?.let { product ->
                    secondProduct = product
                    setupSecondProduct(product)
                    // With no badge type configured, the badge is hidden. Either badge goes on the
                    // first option, not the discount option.
                    config?.discountConfig?.let { discountConfig ->
                        binding.optionViewFirst.setBadgeText(
                            when (discountConfig) {
                                BadgeType.DISCOUNT_PERCENTAGE -> getDiscountPercentageBadgeText()
                                BadgeType.MOST_POPULAR -> context.getString(R.string.most_popular)
                            },
                        )
                    } ?: binding.optionViewFirst.hideBadge()
                    if (config?.shouldDisplayOriginalPrice == true) {
                        this.firstProduct?.let { firstProduct ->
                            secondProduct?.let { secondProduct ->
                                firstProduct.getSubscriptionPeriod()?.let { period ->
                                    val discountRegularPrice = secondProduct.getPriceForPeriod(period)
                                    // The second product's price is scaled to the first product's
                                    // period and formatted in the first product's currency. This
                                    // happens only when the first product's period is known.
                                    binding.optionViewFirst.setCrossedOutPrice(formatPrice(discountRegularPrice, firstProduct.priceCurrencyCode))
                                    binding.optionViewFirst.setOriginalPrice(firstProduct.formattedPrice)
                                }
                            }
                        }
                    }
                    Unit
                }
        }

        // apply the first subscription option
        selectedProductId = firstProduct.productId
        // The first product is always the default choice. This sets the CTA texts, checks the
        // first option and notifies the listener.
        selectProduct(firstProduct)

        // This runs after selectProduct, so it overwrites the CTA text just set. It needs a
        // non-empty lowest price and no second option, and it then hides both options.
        if (firstProduct.getLowestPrice().isNotEmpty() && !hasSecondProduct) {
            selectedProductId = firstProduct.productId
            // Hide subscription options
            binding.optionViewFirst.visibility = View.GONE
            binding.optionViewSecond.visibility = View.GONE

            binding.tryItNowButton.text = context.getString(R.string.claim_free_trial)

            binding.textUnderTryItNow.text = getTextBelowCtaForClaimOfferUI()
            // Made visible even when showTimeframePriceUnderCta is false and setupTextBelowCta had
            // made it INVISIBLE.
            binding.textUnderTryItNow.visibility = View.VISIBLE
        }
    }

    /**
     * Selects one subscription option and links its data to the CTA button and text below the CTA.
     *
     * @param product Selected subscription product.
     */
    private fun selectProduct(product: ProductDetails) {
        // Assigned before the when below, so the checked state follows the new ID.
        this.selectedProductId = product.productId

        // update cta button text
        setupCtaText(product)

        // update text under cta button
        setupTextBelowCta(product)

        // update other text below cta button
        setupRecurringBillingText(product)

        // update selection
        when (selectedProductId) {
            // Compared with the configured second ID. Any other ID, including null, checks the
            // first option.
            config?.secondProduct -> {
                binding.optionViewSecond.setChecked(true)
                binding.optionViewFirst.setChecked(false)
            } else -> {
                binding.optionViewFirst.setChecked(true)
                binding.optionViewSecond.setChecked(false)
            }
        }

        // Notify the listener about the selection.
        activity?.onProductSelected(product.productId)
    }

    /**
     * Bind the first subscription product to its corresponding Views.
     *
     * @param productDetails Subscription product details.
     */
    private fun setupFirstProduct(productDetails: ProductDetails) {
        binding.optionViewFirst.bindOptionView(productDetails)
    }

    /**
     * Bind discount product (AKA second product) to its corresponding Views.
     *
     * @param productDetails Subscription product details.
     */
    private fun setupSecondProduct(productDetails: ProductDetails) {
        binding.optionViewSecond.bindOptionView(productDetails)
    }

    /**
     * Bind product title and prices to the corresponding Views.
     *
     * Calculates default pricing based ProductDetail.
     * After calculated "default" pricing, passes this value to activity to allow update using custom logic.
     *
     * @param product Product details.
     */
    fun SubscriptionOptionView.bindOptionView(product: ProductDetails) {
        // The receiver is a SubscriptionOptionView, so the tray's own context has to be named
        // explicitly.
        val context = this@SubscriptionTrayView.context
        val period = product.getSubscriptionPeriod()
        // An unrecognised or null period falls back to the year title.
        val stringResId = when (period) {
            WEEKLY -> R.string.week
            MONTHLY -> R.string.month
            YEARLY -> R.string.year
            else -> R.string.year
        }
        val defaultTitle = context.getString(stringResId)
        setTitle(defaultTitle)

        // The price is converted to the configured unit using a month of 4 weeks, a year of 12
        // months or 52 weeks, and treats a null period as yearly. For example, a yearly 59_990_000
        // micros under MONTHLY gives 59_990_000 / 12 / 1_000_000.0 ≈ 4.999 before formatting.
        val defaultPrice = when (config?.priceLabelType) {
            PriceBreakdown.MONTHLY -> {
                val monthly = when (period) {
                    MONTHLY -> product.formattedPrice
                    YEARLY, null -> formatPrice(product.priceAmountMicros / 12 / 1_000_000.0, product.priceCurrencyCode)
                    WEEKLY -> formatPrice(product.priceAmountMicros * 4 / 1_000_000.0, product.priceCurrencyCode)
                }
                context.getString(R.string.monthly_base_price, monthly)
            } PriceBreakdown.YEARLY -> {
                val yearly = when (period) {
                    YEARLY, null -> product.formattedPrice
                    MONTHLY -> formatPrice(product.priceAmountMicros * 12 / 1_000_000.0, product.priceCurrencyCode)
                    WEEKLY -> formatPrice(product.priceAmountMicros * 52 / 1_000_000.0, product.priceCurrencyCode)
                }
                context.getString(R.string.yearly_base_price, yearly)
            } PriceBreakdown.WEEKLY -> {
                val weekly = when (period) {
                    WEEKLY -> product.formattedPrice
                    MONTHLY -> formatPrice(product.priceAmountMicros / 4 / 1_000_000.0, product.priceCurrencyCode)
                    YEARLY, null -> formatPrice(product.priceAmountMicros / 52 / 1_000_000.0, product.priceCurrencyCode)
                }
                context.getString(R.string.weekly_base_price, weekly)
            } null -> {
                when (period) {
                    YEARLY, null -> context.getString(R.string.yearly_base_price, product.formattedPrice)
                    MONTHLY -> context.getString(R.string.monthly_base_price, product.formattedPrice)
                    WEEKLY -> context.getString(R.string.weekly_base_price, product.formattedPrice)
                }
            }
        }
        setPrice(defaultPrice)
        // A tap routes through selectProduct, so the CTA texts, checked states and listener all
        // update.
        setOnClickListener { selectProduct(product) }
        isVisible = true
        // Runs last, so the listener can overwrite the default title, price and visibility set
        // above.
        activity?.onProductDetailsBind(this, product)
    }

    @SuppressLint("StringFormatMatches")
    private fun getTextBelowCtaForClaimOfferUI(): String {
        // Combines the first product's lowest price with its full formatted price. An unknown
        // period uses the yearly text.
        return when (firstProduct?.getSubscriptionPeriod()) {
            YEARLY -> context.getString(R.string.yearly_claim_offer_text, getLowestPrice(), firstProduct?.formattedPrice)
            MONTHLY -> context.getString(R.string.monthly_claim_offer_text, getLowestPrice(), firstProduct?.formattedPrice)
            WEEKLY -> context.getString(R.string.weekly_claim_offer_text, getLowestPrice(), firstProduct?.formattedPrice)
            else -> context.getString(R.string.yearly_claim_offer_text, getLowestPrice(), firstProduct?.formattedPrice)
        }
    }

    private fun getLowestPrice(): String? {
        // Returns null when no first product has been applied.
        return firstProduct?.getLowestPrice()
    }

    private fun getDiscountPercentageBadgeText(): String {
        val firstProduct = firstProduct
        val secondProduct = secondProduct
        val discountPercentage = if (firstProduct == null || secondProduct == null) {
            0
        } else {
            val firstProductPriceMicroAmount = firstProduct.priceAmountMicros / 1_000_000.0
            firstProduct.getSubscriptionPeriod()?.let { period ->
                val secondProductPricePerPeriod = secondProduct.getPriceForPeriod(period)
                // Example: a first product at 29.99 per year against a second costing 59.99 per
                // year gives 29.99 / 59.99 * 100 ≈ 49.99, which rounds to 50, so the result is 100
                // − 50 = 50.
                val result = 100 - (firstProductPriceMicroAmount / secondProductPricePerPeriod * 100).roundToInt()
                result
            } ?: 0
        }
        // A zero or negative result, or missing products or period, shows the most-popular text
        // instead of a percentage.
        return if (discountPercentage > 0) {
            context.getString(R.string.percent_off_template, discountPercentage)
        } else {
            context.getString(R.string.most_popular)
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun setupCtaText(product: ProductDetails) {
        if (product.hasFreeTrial) {
            // For a trial, the product's billingPeriodDays goes into the CTA string.
            val text = context.getString(R.string.continue_with_trial, product.billingPeriodDays)
            binding.tryItNowButton.text = text
        } else {
            binding.tryItNowButton.text = context.getString(R.string.try_it_now)
        }
    }

    private fun setupTextBelowCta(product: ProductDetails) {
        if (config?.showTimeframePriceUnderCta == true) {
            binding.textUnderTryItNow.let {
                val hasFreeTrial = product.hasFreeTrial
                val subscriptionPeriod = product.getSubscriptionPeriod()
                // A null period is treated as yearly. Each period picks the _fr_ string when the
                // product has a free trial.
                val text = when (subscriptionPeriod) {
                    null, YEARLY -> {
                        if (hasFreeTrial) {
                            context.getString(R.string.yearly_recurring_billing_fr_text, product.formattedPrice)
                        } else {
                            context.getString(R.string.yearly_recurring_billing_text, product.formattedPrice)
                        }
                    }
                    MONTHLY -> {
                        if (hasFreeTrial) {
                            context.getString(R.string.monthly_recurring_billing_fr_text, product.formattedPrice)
                        } else {
                            context.getString(R.string.monthly_recurring_billing_text, product.formattedPrice)
                        }
                    }
                    WEEKLY -> {
                        if (hasFreeTrial) {
                            context.getString(R.string.weekly_recurring_billing_fr_text, product.formattedPrice)
                        } else {
                            context.getString(R.string.weekly_recurring_billing_text, product.formattedPrice)
                        }
                    }
                }
                it.text = text
                it.isVisible = true
            }
        } else {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            binding.textUnderTryItNow.visibility = View.INVISIBLE
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun setupRecurringBillingText(product: ProductDetails) {
        product.hasFreeTrial
    }

    /**
     * Shows the close button: either the top button or a fade-in of the "not now" text.
     */
    private fun setupCloseButton() {
        // This repeats the placement check from configure for the delayed path. Enum constants are
        // singletons, so the identity comparison matches them.
        if (config?.closeButtonPlacement === CloseButtonType.TOP_BUTTON) {
            activity?.onCloseTopButtonVisibilityChanged(true)
        } else {
            // Animates alpha to 1 over 200 ms and sets the view visible only once the animation
            // ends.
            binding.textNotNow.also { closeButton ->
                closeButton
                    .animate()
                    .alpha(1f)
                    .setDuration(200)
                    .withEndAction { closeButton.isVisible = true }
                    .start()
            }
        }
    }

    private fun setupRestoreButton(showRestoreButton: Boolean) {
        if (showRestoreButton) {
            // The restore callback is attached only when the button is shown.
            binding.subscribeDisclaimerTextview.setOnClickListener { activity?.onRestoreClicked() }
            binding.subscribeDisclaimerTextview.visibility = View.VISIBLE
        } else {
            binding.subscribeDisclaimerTextview.visibility = View.GONE
        }
    }

    private fun findSelectedProduct(): ProductDetails? {
        // The first product is checked first. The result is null when neither stored product
        // matches, for example before applyProductDetails.
        return when (selectedProductId) {
            firstProduct?.productId -> firstProduct
            secondProduct?.productId -> secondProduct
            else -> null
        }
    }

    /**
     * Hands the live binding to the caller for restyling, so it must be called after inflation.
     */
    fun setStyle(applyStyle: (SubscriptionTrayBinding) -> Unit) {
        applyStyle(binding)
    }

    companion object {
        /**
         * Passed as the defStyleAttr of the FrameLayout constructor.
         */
        const val DEFAULT_VALUE = 0

        private fun openUrl(context: Context, uri: String) {
            try {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                // Starting an activity from a non-Activity context needs NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // When no app can handle the URI, the exception is swallowed and the tap does
                // nothing.
                context.startActivity(i)
            } catch (ignore: ActivityNotFoundException) {
                // Ignore.
            }
        }
    }
}
