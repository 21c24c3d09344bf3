/*
 * Presents Trumpet's promo list in a dialog and adds an ad banner through the shared showBanner
 * helper, which waits for ad consent first. The placement passed to newInstance goes to the list
 * view, whose adapter gets Trumpet's current promos when the view is created. The banner view is
 * kept from its creation until onDestroyView. Meanwhile onResume refreshes it, and onDestroyView
 * cleans up the ads and emits the dismissed event.
 */
package i9

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.telvorix.solitairesdk.R
import com.torverel.trumpet.ui.list.TrumpetListView
import sdk.Trumpet
import y8.AdsProvider

/**
 * The newsfeed, a full-screen dialog: the title, every promo in a list, and a banner when the
 * app shows ads here. Closing it removes it.
 */
class NewsfeedFragment : DialogFragment() {

    private var banner: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in a view callback.
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.trumpet_fragment_newsfeed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val trumpet = Trumpet.instance(requireContext())
        view.findViewById<TextView>(R.id.trumpet_newsfeed_title).text = trumpet.config.carouselTitle.text
        view.findViewById<View>(R.id.trumpet_newsfeed_close).setOnClickListener { dismissAllowingStateLoss() }

        val list = view.findViewById<TrumpetListView>(R.id.trumpet_newsfeed_list)
        // A missing placement argument becomes an empty string rather than null.
        list.placement = requireArguments().getString(ARG_PLACEMENT, "")
        list.adapter?.apply {
            promos = trumpet.promos
            notifyDataSetChanged()
        }
        // An empty promo list emits the empty-state event instead of the displayed event.
        trumpet.emitEvent { if (trumpet.promos.isEmpty()) onNewsfeedEmptyState() else onNewsfeedDisplayed() }

        val ads = trumpet.ads
        if (ads.isAdsEnabled && ads.showAdsInNewsfeed) showBanner(view, ads) { banner = it }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only after a banner was added; before consent, or with ads off, banner is null
        // and nothing happens.
        banner?.let(Trumpet.instance(requireContext()).ads::refreshAd)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val trumpet = Trumpet.instance(requireContext())
        if (banner != null) trumpet.ads.cleanUp()
        banner = null
        trumpet.emitEvent { onNewsfeedDismissed() }
    }

    companion object {
        private const val ARG_PLACEMENT = "placement"

        fun newInstance(placement: String) = NewsfeedFragment().apply {
            arguments = Bundle().apply { putString(ARG_PLACEMENT, placement) }
        }
    }
}

/** Once ad consent is settled, adds the provider's banner to the screen's banner container and hands it on. */
internal fun Fragment.showBanner(view: View, ads: AdsProvider, shown: (View) -> Unit) {
    val bannerContainer = view.findViewById<FrameLayout>(R.id.trumpet_banner_container)
    // The consent callback may run after the fragment is detached. isAdded guards requireContext,
    // which would throw then, and the banner is added to its container before being handed to
    // shown.
    ads.ensureAdsConsent {
        if (isAdded) {
            shown(ads.provideBannerAd(requireContext(), bannerContainer).also(bannerContainer::addView))
        }
    }
}
