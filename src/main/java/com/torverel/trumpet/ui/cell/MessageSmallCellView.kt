/*
 * A CardView that shows one promo in either a small or a medium layout. inflateLayout must run
 * first: it inflates the chosen layout into this card, looks up seven child views by ID (throwing
 * if any is missing), stores them in the binding for that size and sets the card's corner radius.
 * The private accessors route title, subtitle, icon, background and CTA to whichever binding
 * matches cellType, so before inflation they return null and bind's view updates do nothing. bind
 * then fills those views from the promo, falling back to the global config for colors and text,
 * loads images with Glide, and installs click listeners on both the CTA and the whole card.
 */
package com.torverel.trumpet.ui.cell

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.torverel.trumpet.model.ContentType
import com.torverel.trumpet.model.Promo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telvorix.solitairesdk.R
import utils.dp
import layout.CarouselLayoutType
import e9.PromoClickListener
import r.CtaClickListener
import w8.MediumCellBinding
import w8.SmallCellBinding
import sdk.Trumpet

/** Content View for a Trumpet Promo Cell. */
internal class MessageSmallCellView : CardView {

    /**
     * Chooses both the layout that inflateLayout inflates and the binding that every view accessor
     * reads from.
     */
    enum class CellType {
        SMALL, MEDIUM
    }

    /**
     * Starts as SMALL and is changed only by inflateLayout, so until then the accessors look in
     * smallBinding.
     */
    private var cellType = CellType.SMALL
    /**
     * Overwritten on every bind call with the caller's layout type.
     */
    private var layoutType = CarouselLayoutType.CAROUSEL

    /**
     * inflateLayout creates only the binding that matches the requested cell type, and the other
     * one stays null.
     */
    private var smallBinding: SmallCellBinding? = null
    private var mediumBinding: MediumCellBinding? = null

    /**
     * Each accessor resolves its view through the current cellType and yields null when that
     * binding has not been built yet, which is why bind reaches every view through a safe call.
     */
    private val backgroundImage: ImageView?
        get() {
            return when (cellType) {
                CellType.SMALL -> smallBinding?.background
                CellType.MEDIUM -> mediumBinding?.background
            }
        }
    private val cta: TextView?
        get() {
            return when (cellType) {
                CellType.SMALL -> smallBinding?.cta
                CellType.MEDIUM -> mediumBinding?.cta
            }
        }
    private val icon: ImageView?
        get() {
            return when (cellType) {
                CellType.SMALL -> smallBinding?.icon
                CellType.MEDIUM -> mediumBinding?.icon
            }
        }
    private val subtitle: TextView?
        get() {
            return when (cellType) {
                CellType.SMALL -> smallBinding?.subtitle
                CellType.MEDIUM -> mediumBinding?.subtitle
            }
        }
    private val title: TextView?
        get() {
            return when (cellType) {
                CellType.SMALL -> smallBinding?.title
                CellType.MEDIUM -> mediumBinding?.title
            }
        }

    /**
     * Delegates with DEFAULT_STYLE so both constructors end in the same super call.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_STYLE)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Bind a promo for this view.
     *
     * @param promo to display.
     * @param onPromoClickListener to be notified when this promo is clicked.
     */
    fun bind(
        promo: Promo,
        layoutType: CarouselLayoutType,
        placement: String,
        onPromoClickListener: OnPromoClickListener?
    ) {
        this.layoutType = layoutType

        // Supplies fallback text colors, CTA colors and default CTA labels for any the promo
        // leaves null.
        val globalConfig = Trumpet.instance(context).config

        val titleTextColor = promo.title.textColor ?: globalConfig.title.textColor
        title?.text = promo.title.text
        title?.setTextColor(titleTextColor.colorInt)

        // This local shadows the subtitle view accessor, so the view is reached as this.subtitle
        // below.
        val subtitle = promo.subtitle
        val subTitleColor = subtitle?.textColor ?: globalConfig.subtitle.textColor
        this.subtitle?.text = promo.subtitle?.text
        this.subtitle?.setTextColor(subTitleColor.colorInt)

        // Null subtitle, null text and "" all count as absent. For example, with subtitle text ""
        // the title may wrap to 2 lines and the subtitle view is GONE, while with "New levels" the
        // title is cut to 1 line to leave room.
        val hasSubtitle = !subtitle?.text.isNullOrEmpty()
        if (hasSubtitle) {
            title?.maxLines = 1
            this.subtitle?.visibility = View.VISIBLE
        } else {
            title?.maxLines = 2
            this.subtitle?.visibility = View.GONE
        }

        // Glide.with(this) ties the image request to this view, so loading into a recycled cell
        // replaces its earlier request.
        backgroundImage?.let { Glide.with(this).load(promo.backgroundImage.url).into(it) }

        // With no icon the view is only hidden and not cleared, so a later bind that has an icon
        // shows it again.
        if (promo.icon != null) {
            // Converts 10 dp to pixels for RoundedCorners, which works in pixels.
            val radius = context.dp(10f)
            icon?.let {
                Glide.with(this)
                    .load(promo.icon.url)
                    .transform(RoundedCorners(radius))
                    .into(it)
            }
            icon?.visibility = View.VISIBLE
        } else {
            icon?.visibility = View.GONE
        }

        // Each CTA color falls back to the global config on its own, so a promo may override the
        // text color but keep the default background.
        val ctaTextColor = promo.ctaButton.textColor ?: globalConfig.ctaButton.textColor
        val ctaBackgroundColor = promo.ctaButton.backgroundColor ?:
            globalConfig.ctaButton.backgroundColor

        // Set the CTA text
        // Fill in the default value if the CTA text is null
        cta?.text = promo.ctaButton.text ?: run {
            // The promo counts as in-app when its Android target package equals the host app's
            // registered package.
            val isInApp: Boolean = promo.targetAppAndroid.packageName ==
                    Trumpet.instance(context).getAppRegistration().packageName
            val promoType = promo.contentType
            val isPremium = Trumpet.instance(context).getAppRegistration().isSubscriber

            val defaultCtaText = Trumpet.instance(context).config.ctaButton.text

            // The default label depends on placement, content type and subscription. For example,
            // in-app EVERGREEN for a subscriber gives appInAppEvergreenSubscriber, while in-app
            // PROMOTION gives appInAppPromotionFreeUser whatever the subscription state. Any other
            // content type falls back to the localized read-more string.
            return@run if (isInApp) {
                when (promoType) {
                    ContentType.EVERGREEN -> {
                        if (isPremium) defaultCtaText.appInAppEvergreenSubscriber
                        else defaultCtaText.appInAppEvergreenFreeUser
                    }
                    ContentType.PROMOTION -> defaultCtaText.appInAppPromotionFreeUser
                    else -> context.getString(R.string.trumpet_read_more)
                }
            } else {
                // For a cross-promotion, both EVERGREEN and PROMOTION pick their label by
                // subscription state.
                when (promoType) {
                    ContentType.EVERGREEN -> {
                        if (isPremium) defaultCtaText.crossPromoEvergreenSubscriber
                        else defaultCtaText.crossPromoEvergreenFreeUser
                    }
                    ContentType.PROMOTION -> {
                        if (isPremium) defaultCtaText.crossPromoPromotionSubscriber
                        else defaultCtaText.crossPromoPromotionFreeUser
                    }
                    else -> context.getString(R.string.trumpet_read_more)
                }
            }
        }

        // And colors
        cta?.setTextColor(ctaTextColor.colorInt)
        // Tinting keeps the CTA's background drawable and shape and only recolors it.
        cta?.backgroundTintList = ColorStateList.valueOf(ctaBackgroundColor.colorInt)

        // Because the CTA gets its own listener, Android sends taps on it to this listener and not
        // to the card's. Both listeners receive the same promo, callback, view and placement.
        cta?.setOnClickListener(
            CtaClickListener(
                promo,
                onPromoClickListener,
                this,
                placement
            )
        )
        // Handles taps anywhere on the card outside the CTA.
        setOnClickListener(
            PromoClickListener(
                promo,
                onPromoClickListener,
                this,
                placement
            )
        )
    }

    /**
     * Inflate the layout for this view.
     */
    fun inflateLayout(cellType: CellType) {
        // Set before inflation so that the accessors read the binding created below.
        this.cellType = cellType

        when (cellType) {
            CellType.SMALL -> {
                // Inflating with this as the root attaches the layout's views directly under the
                // card, which is where the ID lookups below search.
                LayoutInflater.from(context).inflate(R.layout.trumpet_message_small_cell_view, this)

                // Each lookup throws the exception built by missingId, naming the resource, if the
                // inflated layout lacks that ID.
                val rId = R.id.background
                val backgroundImageView: ImageView =
                    ViewBindings.findChildViewById(this, rId) ?: throw missingId(rId)

                val rId2 = R.id.bottomBar
                val bottomBar: View =
                    ViewBindings.findChildViewById(this, rId2) ?: throw missingId(rId2)

                val rId3 = R.id.constraintLayout
                val constraintLayout: ConstraintLayout =
                    ViewBindings.findChildViewById(this, rId3) ?: throw missingId(rId3)

                val rId4 = R.id.cta
                val ctaTextView: TextView =
                    ViewBindings.findChildViewById(this, rId4) ?: throw missingId(rId4)

                val rId5 = R.id.icon
                val iconImageView: ImageView =
                    ViewBindings.findChildViewById(this, rId5) ?: throw missingId(rId5)

                val rId6 = R.id.subtitle
                val subtitleTextView: TextView =
                    ViewBindings.findChildViewById(this, rId6) ?: throw missingId(rId6)

                val rId7 = R.id.title
                val titleTextView: TextView =
                    ViewBindings.findChildViewById(this, rId7) ?: throw missingId(rId7)

                smallBinding = SmallCellBinding(
                    this,
                    backgroundImageView,
                    bottomBar,
                    ctaTextView,
                    iconImageView,
                    subtitleTextView,
                    titleTextView,
                )
            }
            CellType.MEDIUM -> {
                // The medium layout must define the same seven IDs as the small one, because the
                // lookups below mirror that branch.
                LayoutInflater.from(context).inflate(R.layout.trumpet_message_medium_cell_view, this)
                val rId = R.id.background
                val backgroundImageView: ImageView =
                    ViewBindings.findChildViewById(this, rId) ?: throw missingId(rId)

                val rId2 = R.id.bottomBar
                val bottomBar: View =
                    ViewBindings.findChildViewById(this, rId2) ?: throw missingId(rId2)

                val rId3 = R.id.constraintLayout
                val constraintLayout: ConstraintLayout =
                    ViewBindings.findChildViewById(this, rId3) ?: throw missingId(rId3)

                val rId4 = R.id.cta
                val ctaTextView: TextView =
                    ViewBindings.findChildViewById(this, rId4) ?: throw missingId(rId4)

                val rId5 = R.id.icon
                val iconImageView: ImageView =
                    ViewBindings.findChildViewById(this, rId5) ?: throw missingId(rId5)

                val rId6 = R.id.subtitle
                val subtitleTextView: TextView =
                    ViewBindings.findChildViewById(this, rId6) ?: throw missingId(rId6)

                val rId7 = R.id.title
                val titleTextView: TextView =
                    ViewBindings.findChildViewById(this, rId7) ?: throw missingId(rId7)

                mediumBinding = MediumCellBinding(
                    this,
                    backgroundImageView,
                    bottomBar,
                    ctaTextView,
                    iconImageView,
                    subtitleTextView,
                    titleTextView,
                )
            }
        }

        // Applied after either layout, so both cell sizes share the corner radius from resources.
        radius = resources.getDimension(R.dimen.trumpet_cell_radius)
    }

    /** Builds the error thrown when an inflated layout lacks a required view. */
    private fun missingId(id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /** A listener to be notified when a promo is clicked. */
    fun interface OnPromoClickListener {

        /**
         * Called when a promo is clicked. The caller should take action based on the promos
         * configuration.
         *
         * @param promo that was clicked.
         */
        fun onPromoClick(promo: Promo)
    }

    /**
     * Holds the style value that the two-argument constructor passes on.
     */
    companion object {
        /**
         * Zero as defStyleAttr means no default style attribute is applied.
         */
        internal const val DEFAULT_STYLE = 0
    }
}
