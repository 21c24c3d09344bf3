/*
 * Shows the expanded screen for one promo, looked up by the id that newInstance stores in the
 * arguments. The lookup searches Trumpet's current promo list each time the view is created. Each
 * image and text comes from the promo's expanded content, with colours and fonts falling back to
 * Trumpet's expanded config, and any part the promo lacks is hidden. The CTA and the close button
 * both end in close(), which removes the fragment through the parent fragment manager.
 * onViewCreated emits the displayed event and may add a banner, and onDestroyView releases that
 * banner and emits the dismissed event.
 */
package g9

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.telvorix.solitairesdk.R
import com.torverel.trumpet.model.ContentType
import com.torverel.trumpet.model.Image
import com.torverel.trumpet.model.Promo
import com.torverel.trumpet.model.Text
import com.torverel.trumpet.model.TextConfig
import i9.showBanner
import sdk.Trumpet

/**
 * The full message of one promo: its images, title, subtitle, text and CTA. The CTA of a promo
 * for another app opens that app's store page; the close button removes the screen.
 */
class ExpandedFragment : Fragment() {

    /**
     * Set only by showBanner's callback once a banner was added; onDestroyView reads it to decide
     * whether the ads provider needs cleaning up.
     */
    private var banner: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.trumpet_fragment_expanded, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val trumpet = Trumpet.instance(requireContext())
        val promoId = requireArguments().getString(ARG_PROMO_ID)
        // When no current promo has this id, the screen removes itself before binding anything or
        // emitting the displayed event, though onDestroyView still runs later and emits the
        // dismissed event.
        val promo = trumpet.promos.firstOrNull { it.id == promoId } ?: run {
            close()
            return
        }
        val expanded = promo.expanded
        val config = trumpet.config.expanded

        showImage(view.findViewById(R.id.trumpet_expanded_background), expanded.backgroundImage)
        showImage(view.findViewById(R.id.trumpet_expanded_icon), expanded.icon)
        showText(view.findViewById(R.id.trumpet_expanded_title), expanded.title, config.title)
        showText(view.findViewById(R.id.trumpet_expanded_subtitle), expanded.subtitle, config.subtitle)
        showText(view.findViewById(R.id.trumpet_expanded_message), expanded.message, config.message)

        val cta = view.findViewById<TextView>(R.id.trumpet_expanded_cta)
        val ctaButton = expanded.ctaButton
        // The promo's own CTA settings win over the shared config: the text falls back to
        // defaultCtaText, and the colours fall back to config.ctaButton.
        cta.text = ctaButton?.text ?: defaultCtaText(promo)
        cta.setTextColor((ctaButton?.textColor ?: config.ctaButton.textColor).colorInt)
        cta.backgroundTintList =
            ColorStateList.valueOf((ctaButton?.backgroundColor ?: config.ctaButton.backgroundColor).colorInt)
        cta.setOnClickListener { onCtaClick(promo) }
        view.findViewById<View>(R.id.trumpet_expanded_close).setOnClickListener { close() }

        trumpet.emitEvent { onExpandedScreenDisplayed() }

        val ads = trumpet.ads
        // A banner needs ads enabled both globally and for this screen; showBanner waits for ad
        // consent and then stores the added view in banner.
        if (ads.isAdsEnabled && ads.showAdsInExpandedScreen) showBanner(view, ads) { banner = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val trumpet = Trumpet.instance(requireContext())
        // cleanUp runs only when a banner was actually added, so a screen that showed no ad leaves
        // the provider alone.
        if (banner != null) trumpet.ads.cleanUp()
        banner = null
        trumpet.emitEvent { onExpandedScreenDismissed() }
    }

    /**
     * A missing image hides its view; otherwise Glide loads the URL with a request bound to this
     * fragment's lifecycle.
     */
    private fun showImage(view: ImageView, image: Image?) {
        if (image == null) {
            view.visibility = View.GONE
        } else {
            Glide.with(this).load(image.url).into(view)
        }
    }

    /**
     * A missing text hides its view. Otherwise the promo's text colour wins over the config's, and
     * the config font always applies when one is set.
     */
    private fun showText(view: TextView, text: Text?, config: TextConfig) {
        if (text == null) {
            view.visibility = View.GONE
            return
        }
        view.text = text.text
        view.setTextColor((text.textColor ?: config.textColor).colorInt)
        config.font?.let(view::setTypeface)
    }

    /** Picked as the cells pick theirs, from the expanded screen's labels. */
    private fun defaultCtaText(promo: Promo): String {
        val trumpet = Trumpet.instance(requireContext())
        val registration = trumpet.getAppRegistration()
        // A promo is in-app when it targets the registered app's own package. For example, an
        // EVERGREEN promo for another app shown to a subscriber gets
        // crossPromoEvergreenSubscriber.
        val isInApp = promo.targetAppAndroid.packageName == registration.packageName
        val isPremium = registration.isSubscriber
        val texts = trumpet.config.expanded.ctaButton.text
        return when (promo.contentType) {
            ContentType.EVERGREEN -> when {
                isInApp && isPremium -> texts.appInAppEvergreenSubscriber
                isInApp -> texts.appInAppEvergreenFreeUser
                isPremium -> texts.crossPromoEvergreenSubscriber
                else -> texts.crossPromoEvergreenFreeUser
            }
            ContentType.PROMOTION -> when {
                // A promotion for the app itself uses the same label whether or not the user
                // subscribes.
                isInApp -> texts.appInAppPromotionFreeUser
                isPremium -> texts.crossPromoPromotionSubscriber
                else -> texts.crossPromoPromotionFreeUser
            }
        }
    }

    private fun onCtaClick(promo: Promo) {
        val packageName = promo.targetAppAndroid.packageName
        // Only a promo for another package opens a store page. A promo for this app just closes
        // the screen.
        if (packageName != requireContext().packageName) {
            try {
                // The market: scheme needs a store app to handle it. When no app can,
                // ActivityNotFoundException falls back to the store's web page.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                )
            }
        }
        close()
    }

    private fun close() {
        // commitAllowingStateLoss lets close run even after state is saved, such as from a late
        // click; the removal may then be lost if that state is restored.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        private const val ARG_PROMO_ID = "promo_id"

        /**
         * Only the id travels in the arguments, so a recreated fragment re-reads the promo from
         * Trumpet and closes if it is gone.
         */
        fun newInstance(promoId: String) = ExpandedFragment().apply {
            arguments = Bundle().apply { putString(ARG_PROMO_ID, promoId) }
        }
    }
}
