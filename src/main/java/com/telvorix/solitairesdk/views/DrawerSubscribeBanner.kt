/*
 * Shows a drawer banner that opens SubscriptionActivity, and hides itself when ads cannot be shown
 * or upsells are off. All setup happens in onFinishInflate: it inflates the binding, sets click
 * listeners on the join button and on the whole banner, attaches the content and then checks
 * visibility.
 */
package com.telvorix.solitairesdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telvorix.ads.Ivory
import com.telvorix.config.Features
import com.telvorix.solitairesdk.R
import com.telvorix.solitairesdk.databinding.DrawerBannerSubscribeBinding
import com.telvorix.solitairesdk.iab.SubscriptionActivity

class DrawerSubscribeBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until onFinishInflate runs, hence the safe calls.
     */
    private var binding: DrawerBannerSubscribeBinding? = null

    /**
     * This only ever sets GONE, so a banner that is already hidden is never made visible again
     * here.
     */
    fun checkSelfVisibility() {
        if (!Ivory.canShowAds(context) || !Features.upsellsEnabled()) {
            visibility = GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding is inflated with no parent, so its root joins this layout only through the
        // addView call below.
        binding = DrawerBannerSubscribeBinding.inflate(LayoutInflater.from(context))

        binding?.buttonJoin?.setOnClickListener(DrawerSubscribeBannerClickListener(this, 0))

        contentDescription = resources.getString(R.string.remove_ads)

        setOnClickListener(DrawerSubscribeBannerClickListener(this, 1))

        addView(binding?.root)
        checkSelfVisibility()
    }

    companion object {
        @JvmStatic
        fun onJoinButtonClick(banner: DrawerSubscribeBanner, view: View) {
            SubscriptionActivity.show(banner.context)
        }

        @JvmStatic
        fun onBannerClick(banner: DrawerSubscribeBanner, view: View) {
            SubscriptionActivity.show(banner.context)
        }
    }
}
