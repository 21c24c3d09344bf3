/*
 * A subscribe banner that opens SubscriptionActivity, built the same way as the drawer variant but
 * without a content description. onFinishInflate inflates the binding, sets listeners on the join
 * button and on the banner itself, attaches the root and then hides the banner if ads or upsells
 * are unavailable.
 */
package com.telvorix.solitairesdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telvorix.ads.Ivory
import com.telvorix.config.Features
import com.telvorix.solitairesdk.databinding.BannerSubscribeBinding
import com.telvorix.solitairesdk.iab.SubscriptionActivity

class SubscribeBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: BannerSubscribeBinding? = null

    /**
     * Because this is private, visibility is decided only once, at the end of onFinishInflate.
     */
    private fun checkSelfVisibility() {
        if (!Ivory.canShowAds(context) || !Features.upsellsEnabled()) {
            visibility = GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = BannerSubscribeBinding.inflate(LayoutInflater.from(context))

        binding?.buttonJoin?.setOnClickListener(SubscribeBannerClickListener(this, 0))

        setOnClickListener(SubscribeBannerClickListener(this, 1))

        addView(binding?.root)
        checkSelfVisibility()
    }

    companion object {
        @JvmStatic
        fun onJoinButtonClick(banner: SubscribeBanner, view: View) {
            SubscriptionActivity.show(banner.context)
        }

        @JvmStatic
        fun onBannerClick(banner: SubscribeBanner, view: View) {
            SubscriptionActivity.show(banner.context)
        }
    }
}
